/*
 * Profile hub. It shows the session user's avatar, nickname, phone and invitation code, and opens
 * the edit screens, the address list, the about page and customer service. Fields are redrawn in
 * onResume from SessionUtil, so changes the edit screens store through saved appear on return.
 * Changing the avatar picks an image, uploads it, then sends the URL to updateAvatar. Logout calls
 * UserService.logout and opens the home view.
 */
package com.quasavo.zxyjsc.module.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.address.AddressListActivity;
import com.quasavo.zxyjsc.module.page.WebPageActivity;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.UserService;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.util.CSUtils;
import com.quasavo.zxyjsc.shared.util.EventUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.UploadUtil;

public class ProfileActivity extends BaseActivity {
  @BindView(R.id.invitationTv)
  TextView mInvitationTv;
  @BindView(R.id.avatarIv)
  SimpleDraweeView mAvatarIv;
  @BindView(R.id.nicknameTv)
  TextView mNicknameTv;
  @BindView(R.id.phoneTv)
  TextView mPhoneTv;

  /**
   * Shared success listener for the edit screens in this package. It stores the returned user as
   * the session user, shows the given message and finishes the calling activity. It is
   * package-private, so only classes in this package can reach it.
   */
  static BaseRequestListener<User> saved(final Activity activity, final String message) {
    return new BaseRequestListener<User>(activity) {
      @Override
      public void onSuccess(User user) {
        SessionUtil.getInstance().setLoginUser(user);
        ToastUtil.success(message);
        activity.finish();
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    ButterKnife.bind(this);
    setTitle("个人资料");
    setLeftBlack();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reading here rather than in onCreate is what picks up edits saved by the child screens.
    User user = SessionUtil.getInstance().getLoginUser();
    mAvatarIv.setImageURI(user.avatar);
    mNicknameTv.setText(user.nickname);
    mPhoneTv.setText(user.phone);
    mInvitationTv.setText(user.invitationCode);
  }

  @OnClick(R.id.avatarLayout)
  void changeAvatar() {
    // onActivityResult does not check request code 1 and treats any OK result as an avatar pick.
    UploadUtil.pickImage(this, 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks return here, before data is read.
    if (resultCode != RESULT_OK) {
      return;
    }
    UploadUtil.uploadImage(this, data.getData(), new BaseRequestListener<String>(this) {
      @Override
      public void onSuccess(String url) {
        // Two requests are chained: the upload yields a URL, and only then is the profile updated
        // with it.
        APIManager.startRequest(IUserCenterService.create().updateAvatar(url),
            new BaseRequestListener<User>(ProfileActivity.this) {
              @Override
              public void onSuccess(User user) {
                // Storing the returned user means the next onResume draws the new avatar rather
                // than the old one.
                SessionUtil.getInstance().setLoginUser(user);
                mAvatarIv.setImageURI(user.avatar);
                ToastUtil.success("头像已更新");
              }
            });
      }
    });
  }

  @OnClick(R.id.nicknameLayout)
  void editNickname() {
    startActivity(new Intent(this, EditNicknameActivity.class));
  }

  @OnClick(R.id.phoneLayout)
  void editPhone() {
    startActivity(new Intent(this, EditPhoneActivity.class));
  }

  @OnClick(R.id.passwordLayout)
  void editPassword() {
    startActivity(new Intent(this, EditPasswordActivity.class));
  }

  /**
   * Copies the text currently shown, which onResume set from invitationCode, then confirms with a
   * toast.
   */
  @OnClick(R.id.invitationLayout)
  void onClickInvitation() {
    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("邀请码", mInvitationTv.getText()));
    ToastUtil.success("邀请码已复制");
  }

  @OnClick(R.id.aboutUsLayout)
  void onClickAboutUs() {
    WebPageActivity.start(this, "关于我们", "aboutUs");
  }

  @OnClick(R.id.addressLayout)
  void viewAddressList() {
    startActivity(new Intent(this, AddressListActivity.class));
  }

  @OnClick(R.id.layoutCS)
  void goCS() {
    CSUtils.start(this, "平台");
  }

  @OnClick(R.id.logoutBtn)
  void logout() {
    // Logout runs before navigating home, and finish removes this screen from the back stack.
    UserService.logout();
    EventUtil.viewHome(this);
    finish();
  }
}
