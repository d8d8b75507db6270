/*
 * Final transfer screen. It sends a captcha to the logged-in user's own phone. It then submits the
 * transfer with the recipient phone, amount and remark from the intent extras, plus the typed
 * captcha and the MD5 of the entered password. On success it lowers the balance on the session
 * user object and returns RESULT_OK, which the earlier steps pass back so the flow closes.
 */
package com.quasavo.zxyjsc.module.transfer;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.component.CaptchaBtn;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IStoreService;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

public class StepThirdActivity extends BaseActivity {
  @BindView(R.id.tvPhone)
  TextView mTvPhone;
  @BindView(R.id.captchaEt)
  EditText mCaptchaEt;
  @BindView(R.id.captchaBtn)
  CaptchaBtn mCaptchaBtn;
  @BindView(R.id.passwordEt)
  EditText mPasswordEt;
  @BindView(R.id.confirmBtn)
  TextView mConfirmBtn;

  /**
   * Initialised when the activity object is constructed, so a logged-in user must already be in
   * the session at that point.
   */
  private final User mMe = SessionUtil.getInstance().getLoginUser();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_third);
    ButterKnife.bind(this);
    setTitle("转账");
    setLeftBlack();
    mTvPhone.setText("验证码将发送到" + mMe.phone);
  }

  @OnClick(R.id.captchaBtn)
  void getCaptcha() {
    // The captcha goes to the sender's phone, not the recipient's.
    mCaptchaBtn.send(this, mMe.phone);
  }

  @OnClick(R.id.confirmBtn)
  void confirm() {
    IStoreService service = ServiceManager.getInstance().createService(IStoreService.class);
    // The amount falls back to 0 if the extra is missing, and only the MD5 of the password is
    // passed to transfer.
    APIManager.startRequest(service.transfer(getIntent().getStringExtra("phone"), getIntent().getLongExtra("money", 0),
        getIntent().getStringExtra("remark"), mCaptchaEt.getText().toString(),
        StringUtil.md5(mPasswordEt.getText().toString())), new BaseRequestListener<Object>(this) {
      @Override
      public void onSuccess(Object result) {
        // Adjusts the cached balance locally instead of refetching the user. A transfer of 1000 on
        // a balance of 5000 leaves 4000.
        mMe.balance -= getIntent().getLongExtra("money", 0);
        ToastUtil.success("转账成功");
        setResult(RESULT_OK);
        finish();
      }
    });
  }
}
