/*
 * A bottom sheet that shows one coupon and lets the user claim it. setData fills the amount, title
 * and rule text, then wires the claim button: without a login the button opens LoginActivity and
 * the sheet stays open; otherwise it sends the receive request.
 */
package com.quasavo.zxyjsc.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Coupon;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.ICouponService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

public class CouponBottomDialog extends Dialog {
  private final Activity mActivity;

  public CouponBottomDialog(Activity activity) {
    super(activity);
    mActivity = activity;
    PresentsBottomDialog.setBottomContent(this, R.layout.dialog_coupon_bottom);
  }

  /**
   * The rule reads 满X元可用 when minOrderMoney is above 0, else 无门槛, followed by the end date; each
   * call replaces the button's click handler.
   */
  public void setData(Coupon coupon) {
    ((TextView) findViewById(R.id.couponAmountTv)).setText(ConvertUtil.centToCurrency(mActivity, coupon.amount));
    ((TextView) findViewById(R.id.couponTitleTv)).setText(coupon.title);
    ((TextView) findViewById(R.id.couponRuleTv)).setText((coupon.minOrderMoney > 0
        ? "满" + ConvertUtil.cent2yuanNoZero(coupon.minOrderMoney) + "元可用" : "无门槛") + "，有效期至 " + coupon.endDate);
    findViewById(R.id.couponReceiveBtn).setOnClickListener(v -> {
      if (!SessionUtil.getInstance().isLogin()) {
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        return;
      }
      APIManager.startRequest(ServiceManager.getInstance().createService(ICouponService.class).receive(coupon.couponId),
          new BaseRequestListener<Object>(mActivity) {
            @Override
            public void onSuccess(Object result) {
              ToastUtil.success("领取成功");
              // dismiss runs only in the success callback.
              dismiss();
            }
          });
    });
  }
}
