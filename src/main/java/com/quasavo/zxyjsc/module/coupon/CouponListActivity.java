package com.quasavo.zxyjsc.module.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * The user's coupons. With action=select_coupon only those usable for extra "products" (skuId -> amount)
 * are listed and a tap returns one ("coupon", null for none).
 */
public class CouponListActivity extends BaseActivity {
  private LinearLayout mListLayout;
  private boolean mIsSelect;
  private Coupon mCoupon;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon_list);
    mIsSelect = "select_coupon".equals(getIntent().getStringExtra("action"));
    mCoupon = (Coupon) getIntent().getSerializableExtra("coupon");
    showHeader();
    setTitle(mIsSelect ? "选择优惠券" : "我的优惠券");
    setLeftBlack();
    mListLayout = (LinearLayout) findViewById(R.id.listLayout);
    Serializable products = getIntent().getSerializableExtra("products");
    ICouponService service = ServiceManager.getInstance().createService(ICouponService.class);
    APIManager.startRequest(service.getMyCoupons(products == null ? null : new Gson().toJson(products)),
        new BaseRequestListener<List<Coupon>>(this) {
          @Override
          public void onSuccess(List<Coupon> result) {
            if (mIsSelect) {
              addRow(null);
            }
            for (Coupon coupon : result) {
              addRow(coupon);
            }
          }
        });
  }

  private void addRow(final Coupon coupon) {
    View row = LayoutInflater.from(this).inflate(R.layout.item_coupon, mListLayout, false);
    TextView titleTv = (TextView) row.findViewById(R.id.couponTitleTv);
    if (coupon == null) {
      titleTv.setText("不使用优惠券");
      titleTv.setSelected(mCoupon == null);
    } else {
      ((TextView) row.findViewById(R.id.couponAmountTv)).setText(ConvertUtil.centToCurrency(this, coupon.amount));
      titleTv.setText(coupon.title);
      titleTv.setSelected(mCoupon != null && coupon.couponId.equals(mCoupon.couponId));
      ((TextView) row.findViewById(R.id.couponRuleTv)).setText(String.format("满%s元可用  有效期至%s",
          ConvertUtil.cent2yuanNoZero(coupon.minOrderMoney), coupon.endDate));
    }
    if (mIsSelect) {
      row.setOnClickListener(v -> {
        setResult(RESULT_OK, new Intent().putExtra("coupon", coupon));
        finish();
      });
    }
    mListLayout.addView(row);
  }
}
