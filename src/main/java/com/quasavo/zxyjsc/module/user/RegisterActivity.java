/*
 * Registers a new account. The phone field is mirrored live into the profile preview, and the
 * captcha button sends a code to that number. An optional nickname and avatar are set through a
 * dialog: the nickname is kept in mNickname, while the avatar is picked with UploadUtil, uploaded
 * in onActivityResult and its URL kept in mAvatar. onRegister validates the form and sends
 * everything with the password hashed by StringUtil.md5. It then logs the returned user in,
 * broadcasts loginSuccess on EventBus and closes.
 */
package com.quasavo.zxyjsc.module.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Strings;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.page.WebPageActivity;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.component.CaptchaBtn;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.UserService;
import com.quasavo.zxyjsc.shared.service.contract.IUserService;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.UploadUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {
  /**
   * Request code linking the avatar picker launched from the dialog to onActivityResult.
   */
  private static final int REQUEST_AVATAR = 1;

  @BindView(R.id.avatarIv)
  SimpleDraweeView mAvatarIv;
  @BindView(R.id.nicknameTv)
  TextView mNicknameTv;
  @BindView(R.id.phoneTv)
  TextView mPhoneTv;
  @BindView(R.id.agreeIv)
  ImageView mAgreeIv;
  @BindView(R.id.captchaBtn)
  CaptchaBtn mCaptchaBtn;
  @BindView(R.id.phoneEt)
  EditText mPhoneEt;
  @BindView(R.id.captchaEt)
  EditText mCaptchaEt;
  @BindView(R.id.passwordEt)
  EditText mPasswordEt;
  @BindView(R.id.confirmedEt)
  EditText mConfirmedEt;

  private IUserService mUserService;
  /**
   * Both start empty, so registering without opening the dialog sends empty strings for nickname
   * and avatar.
   */
  private String mNickname = "";
  private String mAvatar = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    setTitle("注册");
    setLeftBlack();
    mUserService = ServiceManager.getInstance().createService(IUserService.class);
    mPhoneEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        mPhoneTv.setText(s.toString());
      }
    });
  }

  @OnClick(R.id.agreeIv)
  void changeAgreeStatus() {
    // Toggles the agreement tick; its selected state is what onRegister checks.
    mAgreeIv.setSelected(!mAgreeIv.isSelected());
  }

  @OnClick(R.id.captchaBtn)
  void getCaptcha() {
    mCaptchaBtn.send(this, mPhoneEt.getText().toString());
  }

  @OnClick(R.id.userInfoLayout)
  void showChangeUserInfoDialog() {
    final EditText nicknameEt = new EditText(this);
    nicknameEt.setId(R.id.nicknameEt);
    nicknameEt.setHint("昵称");
    // Prefills the current nickname so reopening the dialog edits it rather than starting blank.
    nicknameEt.setText(mNickname);
    new AlertDialog.Builder(this)
        .setTitle("设置昵称和头像")
        .setView(nicknameEt)
        .setNeutralButton("选择头像", (dialog, which) -> UploadUtil.pickImage(this, REQUEST_AVATAR))
        .setPositiveButton("确定", (dialog, which) -> {
          mNickname = nicknameEt.getText().toString().trim();
          // The nickname is trimmed; if it ends up empty, the label falls back to the prompt text.
          mNicknameTv.setText(mNickname.isEmpty() ? "设置昵称和头像" : mNickname);
        })
        .show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Ignores results of other requests, cancelled picks and results without an image URI.
    if (requestCode != REQUEST_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
      return;
    }
    UploadUtil.uploadImage(this, data.getData(), new BaseRequestListener<String>(this) {
      @Override
      public void onSuccess(String url) {
        // The uploaded URL, not the local URI, is what onRegister sends as the avatar.
        mAvatar = url;
        mAvatarIv.setImageURI(url);
      }
    });
  }

  @OnClick(R.id.registerBtn)
  void onRegister() {
    final String phone = mPhoneEt.getText().toString();
    String captcha = mCaptchaEt.getText().toString();
    String password = mPasswordEt.getText().toString();
    // Checks run in this order and only the first failure is reported: phone format, captcha
    // present, password present, confirmation matching, agreement ticked.
    if (!ValidateUtil.isPhone(phone)) {
      ToastUtil.error("手机号格式不正确");
    } else if (Strings.isNullOrEmpty(captcha)) {
      ToastUtil.error("请输入验证码");
    } else if (Strings.isNullOrEmpty(password)) {
      ToastUtil.error("请输入密码");
    } else if (!password.equals(mConfirmedEt.getText().toString())) {
      ToastUtil.error("两次输入的密码不一致");
    } else if (!mAgreeIv.isSelected()) {
      ToastUtil.error("请先同意用户协议");
    } else {
      // Only the StringUtil.md5 hash of the password is sent; the confirmation field is used
      // solely for the match check above.
      APIManager.startRequest(mUserService.register(phone, captcha, StringUtil.md5(password), mNickname, mAvatar),
          new BaseRequestListener<User>(this) {
            @Override
            public void onSuccess(User user) {
              // The session is updated before loginSuccess is posted, so any subscriber that reads
              // SessionUtil already sees the new user.
              UserService.login(user);
              EventBus.getDefault().post(new EventMessage(Event.loginSuccess));
              ToastUtil.success("注册成功");
              finish();
            }
          });
    }
  }

  @OnClick(R.id.agreementNameTv)
  void onViewClicked() {
    WebPageActivity.start(this, "用户协议", "agreement");
  }
}
