/*
 * Lists the user's coupons from the coupon service, sending the "products" extra as JSON, or null
 * when it is absent, so the server can pick the coupons that apply. In select mode a leading "no
 * coupon" row is added, and tapping any row returns that row's coupon under the "coupon" extra,
 * null for the leading row.
 */
package com.quasavo.zxyjsc.module.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Coupon;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.ICouponService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.io.Serializable;
import java.util.List;

/** The user's coupons; with action=select_coupon those fit for extra products, and a tap returns one. */
public class CouponListActivity extends BaseActivity {
  private LinearLayout mListLayout;
  private boolean mIsSelect;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon_list);
    mIsSelect = "select_coupon".equals(getIntent().getStringExtra("action"));
    setTitle(mIsSelect ? "选择优惠券" : "我的优惠券");
    setLeftBlack();
    mListLayout = (LinearLayout) findViewById(R.id.listLayout);
    Serializable products = getIntent().getSerializableExtra("products");
    APIManager.startRequest(ServiceManager.getInstance().createService(ICouponService.class)
            .getMyCoupons(products == null ? null : new Gson().toJson(products)),
        new BaseRequestListener<List<Coupon>>(this) {
          @Override
          public void onSuccess(List<Coupon> result) {
            if (mIsSelect) {
              // A null coupon stands for not using one; it is added before the server's coupons,
              // so it is always first.
              addRow(null);
            }
            for (Coupon coupon : result) {
              addRow(coupon);
            }
          }
        });
  }

  private void addRow(Coupon coupon) {
    View row = LayoutInflater.from(this).inflate(R.layout.item_coupon, mListLayout, false);
    ((TextView) row.findViewById(R.id.couponTitleTv)).setText(coupon == null ? "不使用优惠券" : coupon.title);
    // The null row shows only its title; the amount and rule views stay as the layout has them.
    if (coupon != null) {
      ((TextView) row.findViewById(R.id.couponAmountTv)).setText(ConvertUtil.centToCurrency(this, coupon.amount));
      ((TextView) row.findViewById(R.id.couponRuleTv)).setText(String.format("满%s元可用  有效期至%s",
          ConvertUtil.cent2yuanNoZero(coupon.minOrderMoney), coupon.endDate));
    }
    if (mIsSelect) {
      row.setOnClickListener(v -> {
        // A null coupon still sets the extra, so the caller gets null for "no coupon".
        setResult(RESULT_OK, new Intent().putExtra("coupon", coupon));
        finish();
      });
    }
    mListLayout.addView(row);
  }
}
