/*
 * Binds a phone number to the account. The captcha button sends a code to the typed number. The
 * bind button checks the inputs in order and then sends the phone, the captcha and the MD5 of the
 * password. Success goes through ProfileActivity.saved, which updates the session user and closes
 * the screen.
 */
package com.quasavo.zxyjsc.module.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.component.CaptchaBtn;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

public class BindPhoneActivity extends BaseActivity {
  @BindView(R.id.newPhoneEt)
  EditText mNewPhoneEt;
  @BindView(R.id.captchaEt)
  EditText mCaptchaEt;
  @BindView(R.id.captchaBtn)
  CaptchaBtn mCaptchaBtn;
  @BindView(R.id.passwordEt)
  EditText mPasswordEt;
  @BindView(R.id.rePasswordEt)
  EditText mRePasswordEt;
  @BindView(R.id.bindBtn)
  TextView mBindBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_phone);
    ButterKnife.bind(this);
    setTitle("绑定手机");
    setLeftBlack();
  }

  @OnClick(R.id.captchaBtn)
  void getCaptcha() {
    // The code goes to whatever number is in the field at that moment, which can differ from the
    // one later bound if the field is edited in between.
    mCaptchaBtn.send(this, mNewPhoneEt.getText().toString());
  }

  @OnClick(R.id.bindBtn)
  void onBind() {
    String phone = mNewPhoneEt.getText().toString();
    String captcha = mCaptchaEt.getText().toString();
    String password = mPasswordEt.getText().toString();
    // Checks run in order and only the first failure is shown: a valid phone, a non-empty captcha,
    // a non-empty password, then a matching confirmation.
    if (!ValidateUtil.isPhone(phone)) {
      ToastUtil.error("手机号格式不正确");
    } else if (captcha.isEmpty()) {
      ToastUtil.error("请输入验证码");
    } else if (password.isEmpty()) {
      ToastUtil.error("请输入密码");
    } else if (!password.equals(mRePasswordEt.getText().toString())) {
      ToastUtil.error("两次输入的密码不一致");
    } else {
      // Only the hash of the password is sent. The confirmation field serves only the comparison
      // above.
      APIManager.startRequest(IUserCenterService.create().bindPhone(phone, captcha, StringUtil.md5(password)),
          ProfileActivity.saved(this, "手机号已绑定"));
    }
  }
}
