/*
 * Phone-and-password login screen. The user's input is checked locally, and only an MD5 hash of
 * the password is sent through IUserService. On success, the returned user is stored through
 * UserService, the sign-in is reported to analytics, and a loginSuccess EventMessage is broadcast.
 * The screen also subscribes to that broadcast, so any loginSuccess event, from here or from
 * another screen, closes it. Buttons open registration or password recovery, or close the screen.
 */
package com.quasavo.zxyjsc.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.UserService;
import com.quasavo.zxyjsc.shared.service.contract.IUserService;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
  @BindView(R.id.phoneEt)
  protected EditText mPhoneEt;
  @BindView(R.id.passwordEt)
  protected EditText mPasswordEt;

  /**
   * Created in onCreate and used by doLogin for the login request.
   */
  private IUserService mUserService;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);

    mUserService = ServiceManager.getInstance().createService(IUserService.class);
    // Registration here is paired with unregister in onDestroy. Without the unregister, EventBus
    // would keep the finished activity as a subscriber.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread and closes the screen on loginSuccess, including the event that
   * doLogin posts itself.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginSuccess(EventMessage message) {
    if (message.getEvent() == Event.loginSuccess) {
      finish();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Puts the cursor in the phone field each time the screen becomes visible.
    mPhoneEt.requestFocus();
  }

  @OnClick(R.id.loginBtn)
  protected void onLogin() {
    String phone = mPhoneEt.getText().toString();
    String password = mPasswordEt.getText().toString();

    // The checks run in order and stop at the first failure with a toast: empty phone, then phone
    // format, then empty password. Only input that passes all three reaches doLogin.
    if (Strings.isNullOrEmpty(phone)) {
      ToastUtil.error("请输入手机号");
    } else if (!ValidateUtil.isPhone(phone)) {
      ToastUtil.error("手机号格式不正确");
    } else if (Strings.isNullOrEmpty(password)) {
      ToastUtil.error("请输入密码");
    } else {
      doLogin(phone, password);
    }
  }

  private void doLogin(final String phone, String password) {
    // The parameter is replaced by its MD5 hash, so the plain password is never passed to the
    // service.
    password = StringUtil.md5(password);
    APIManager.startRequest(mUserService.login(phone, password), new BaseRequestListener<User>(this) {
      @Override
      public void onSuccess(User user) {
           // Stores the user before broadcasting, so subscribers that react to loginSuccess can
           // already see the signed-in user.
           UserService.login(user);
           MobclickAgent.onProfileSignIn(user.phone);
           // Tells other subscribers that login happened; this activity's own onLoginSuccess also
           // receives it.
           EventBus.getDefault().post(new EventMessage(Event.loginSuccess));

           finish();
         }
    });
  }

  @OnClick(R.id.registerBtn)
  protected void register() {
    startActivity(new Intent(this, RegisterActivity.class));
  }

    @OnClick(R.id.ivBack)
    public void onViewBack() {
        finish();
    }

    @OnClick(R.id.findPasswordBtn)
    public void onViewFindPassword() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);
    }
}
