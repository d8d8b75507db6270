/*
 * Resets a forgotten password without a logged-in session. The captcha button sends a code to the
 * typed phone. The confirm button, bound as registerBtn with handler onRegister, checks the phone
 * format, the captcha, the password and its confirmation in order. It then calls
 * IUserService.findPassword with the MD5 of the new password. Its own listener toasts and closes
 * without touching the session.
 */
package com.quasavo.zxyjsc.module.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.component.CaptchaBtn;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserService;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

public class FindPasswordActivity extends BaseActivity {
  @BindView(R.id.phoneEt)
  EditText mPhoneEt;
  @BindView(R.id.captchaEt)
  EditText mCaptchaEt;
  @BindView(R.id.captchaBtn)
  CaptchaBtn mCaptchaBtn;
  @BindView(R.id.passwordEt)
  EditText mPasswordEt;
  @BindView(R.id.confirmedEt)
  EditText mConfirmedEt;
  @BindView(R.id.registerBtn)
  TextView mRegisterBtn;

  private IUserService mUserService;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_password);
    ButterKnife.bind(this);
    setTitle("找回密码");
    setLeftBlack();
    // Created once here and reused by every submit.
    mUserService = ServiceManager.getInstance().createService(IUserService.class);
  }

  @OnClick(R.id.captchaBtn)
  void getCaptcha() {
    // The code goes to the number currently typed, so editing the field afterwards means the
    // submitted phone may not match the one that received it.
    mCaptchaBtn.send(this, mPhoneEt.getText().toString());
  }

  @OnClick(R.id.registerBtn)
  void onRegister() {
    String phone = mPhoneEt.getText().toString();
    String captcha = mCaptchaEt.getText().toString();
    String password = mPasswordEt.getText().toString();
    // Only the first failing check is reported. isNullOrEmpty treats an empty field as missing,
    // while a field of spaces passes.
    if (!ValidateUtil.isPhone(phone)) {
      ToastUtil.error("手机号格式不正确");
    } else if (Strings.isNullOrEmpty(captcha)) {
      ToastUtil.error("请输入验证码");
    } else if (Strings.isNullOrEmpty(password)) {
      ToastUtil.error("请输入新密码");
    } else if (!password.equals(mConfirmedEt.getText().toString())) {
      ToastUtil.error("两次输入的密码不一致");
    } else {
      // Only the hash of the new password is sent, and the confirmation field serves only the
      // comparison above.
      APIManager.startRequest(mUserService.findPassword(phone, captcha, StringUtil.md5(password)),
          new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
              ToastUtil.success("密码已重置，请重新登录");
              finish();
            }
          });
    }
  }
}
