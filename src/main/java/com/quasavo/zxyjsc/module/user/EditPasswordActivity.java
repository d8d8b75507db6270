/*
 * Changes the account password. It checks that the old and new passwords are entered and that the
 * new one matches its confirmation, then sends MD5 hashes of both. ProfileActivity.saved handles
 * success.
 */
package com.quasavo.zxyjsc.module.user;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

public class EditPasswordActivity extends BaseActivity {
  @BindView(R.id.oldPasswordEt)
  EditText mOldPasswordEt;
  @BindView(R.id.newPasswordEt)
  EditText mNewPasswordEt;
  @BindView(R.id.surePasswordEt)
  EditText mSurePasswordEt;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_password);
    ButterKnife.bind(this);
    setTitle("修改密码");
    setLeftBlack();
  }

  @OnClick(R.id.editBtn)
  void onEdit() {
    String oldPassword = mOldPasswordEt.getText().toString();
    String password = mNewPasswordEt.getText().toString();
    // Passwords are not trimmed, so a field of only spaces passes the empty check, and spaces
    // count in the confirmation comparison.
    if (oldPassword.isEmpty()) {
      ToastUtil.error("请输入原密码");
    } else if (password.isEmpty()) {
      ToastUtil.error("请输入新密码");
    } else if (!password.equals(mSurePasswordEt.getText().toString())) {
      ToastUtil.error("两次输入的新密码不一致");
    } else {
      // Only MD5 hashes are passed to updatePassword, with the old one first.
      APIManager.startRequest(
          IUserCenterService.create().updatePassword(StringUtil.md5(oldPassword), StringUtil.md5(password)),
          ProfileActivity.saved(this, "密码已修改"));
    }
  }
}
