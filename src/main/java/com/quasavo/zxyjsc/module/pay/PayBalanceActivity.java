/*
 * Pays the intent's order from the account balance. The phone of the logged-in user is shown and
 * receives the SMS captcha from CaptchaBtn. Confirming sends the order code, the typed captcha and
 * the MD5 of the password to IPayService.payBalance. On success it posts a paySuccess event with
 * the returned order, opens that order's detail and closes itself.
 */
package com.quasavo.zxyjsc.module.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.component.CaptchaBtn;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IPayService;
import com.quasavo.zxyjsc.shared.util.EventUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** Pays an order from the balance: SMS captcha plus the account password. */
public class PayBalanceActivity extends BaseActivity {
  @BindView(R.id.phoneTv)
  TextView mPhoneTv;
  @BindView(R.id.captchaEt)
  EditText mCaptchaEt;
  @BindView(R.id.captchaBtn)
  CaptchaBtn mCaptchaBtn;
  @BindView(R.id.passwordEt)
  EditText mPasswordEt;

  private String mPhone;
  private String mOrderCode;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_balance);
    ButterKnife.bind(this);
    setTitle("余额支付");
    setLeftBlack();
    mOrderCode = getIntent().getStringExtra("orderCode");
    // Read once here, so the captcha always goes to the phone held by the session when the screen
    // opened.
    mPhone = SessionUtil.getInstance().getLoginUser().phone;
    mPhoneTv.setText("验证码将发送至 " + mPhone);
  }

  @OnClick(R.id.captchaBtn)
  void getCaptcha() {
    mCaptchaBtn.send(this, mPhone);
  }

  @OnClick(R.id.confirmBtn)
  void confirmToPay() {
    IPayService service = ServiceManager.getInstance().createService(IPayService.class);
    APIManager.startRequest(service.payBalance(mOrderCode, mCaptchaEt.getText().toString(),
        StringUtil.md5(mPasswordEt.getText().toString())), new BaseRequestListener<Order>(this) {
          @Override
          public void onSuccess(Order order) {
            ToastUtil.success("支付成功");
            // The event carries the order the server returned, so subscribers get its state after
            // payment.
            EventBus.getDefault().post(new EventMessage(Event.paySuccess, order));
            EventUtil.viewOrderDetail(PayBalanceActivity.this, mOrderCode);
            // Finishing after opening the detail keeps this screen off the back stack, so Back
            // from the detail does not return to payment.
            finish();
          }
        });
  }
}
