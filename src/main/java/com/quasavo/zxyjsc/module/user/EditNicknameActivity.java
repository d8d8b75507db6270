/*
 * Edits the nickname. It is prefilled from the session user, trimmed on confirm and rejected if
 * empty. Otherwise it is sent to IUserCenterService, and ProfileActivity.saved updates the session
 * and closes the screen.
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
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

public class EditNicknameActivity extends BaseActivity {
  @BindView(R.id.nicknameEt)
  EditText mNicknameEt;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_nickname);
    ButterKnife.bind(this);
    setTitle("修改昵称");
    setLeftBlack();
    mNicknameEt.setText(SessionUtil.getInstance().getLoginUser().nickname);
  }

  @OnClick(R.id.confirmBtn)
  void onConfirm() {
    // Trimming first means a nickname of only spaces counts as empty and never reaches
    // updateNickname.
    String nickname = mNicknameEt.getText().toString().trim();
    if (nickname.isEmpty()) {
      ToastUtil.error("请输入昵称");
      return;
    }
    APIManager.startRequest(IUserCenterService.create().updateNickname(nickname),
        ProfileActivity.saved(this, "昵称已修改"));
  }
}
