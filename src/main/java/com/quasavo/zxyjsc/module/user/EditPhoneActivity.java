/*
 * Changes the account phone. It shows the current number from the session and sends a captcha to
 * the new number. On submit it checks the password, the new phone's format and the captcha in that
 * order, then sends the MD5 password, the new phone and the captcha. ProfileActivity.saved stores
 * the returned user, so ProfileActivity shows the new number when it resumes.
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
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

public class EditPhoneActivity extends BaseActivity {
  @BindView(R.id.oldPhoneTv)
  TextView mOldPhoneTv;
  @BindView(R.id.passwordEt)
  EditText mPasswordEt;
  @BindView(R.id.newPhoneEt)
  EditText mNewPhoneEt;
  @BindView(R.id.captchaEt)
  EditText mCaptchaEt;
  @BindView(R.id.captchaBtn)
  CaptchaBtn mCaptchaBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_phone);
    ButterKnife.bind(this);
    setTitle("修改手机号");
    setLeftBlack();
    // Read once at creation, so the text reflects the session user at that moment.
    mOldPhoneTv.setText("当前手机号：" + SessionUtil.getInstance().getLoginUser().phone);
  }

  @OnClick(R.id.captchaBtn)
  void getCaptcha() {
    mCaptchaBtn.send(this, mNewPhoneEt.getText().toString());
  }

  @OnClick(R.id.editBtn)
  void onEdit() {
    String password = mPasswordEt.getText().toString();
    String phone = mNewPhoneEt.getText().toString();
    String captcha = mCaptchaEt.getText().toString();
    // The password is checked first here, so with every field empty the password error is the one
    // shown.
    if (password.isEmpty()) {
      ToastUtil.error("请输入密码");
    } else if (!ValidateUtil.isPhone(phone)) {
      ToastUtil.error("手机号格式不正确");
    } else if (captcha.isEmpty()) {
      ToastUtil.error("请输入验证码");
    } else {
      // The argument order differs from bindPhone: password hash first, then phone and captcha.
      APIManager.startRequest(IUserCenterService.create().updatePhone(StringUtil.md5(password), phone, captcha),
          ProfileActivity.saved(this, "手机号已修改"));
    }
  }
}
