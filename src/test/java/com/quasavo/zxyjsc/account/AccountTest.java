/*
 * Robolectric tests of the account screens and helpers, each run against the server reset to its
 * seed data. They cover login, registration with a nickname, avatar and SMS code, password
 * recovery, and the start tab, all through real views. Outcomes are checked through SessionUtil,
 * posted events, started intents or direct server calls.
 */
package com.quasavo.zxyjsc.account;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.text;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static com.quasavo.zxyjsc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.page.WebPageActivity;
import com.quasavo.zxyjsc.module.user.FindPasswordActivity;
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.module.user.RegisterActivity;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
  /**
   * The registration tests expect this number to be free after a reset.
   */
  private static final String NEW_PHONE = "13912345678";
  /**
   * Filled by onEvent only while this test object is registered on EventBus.
   */
  private final List<Event> mEvents = new ArrayList<>();

  @Before
  public void setUp() {
    TestSupport.reset();
  }

  /**
   * Records the Event of every EventMessage posted while this object is registered.
   */
  @Subscribe
  public void onEvent(EventMessage message) {
    mEvents.add(message.getEvent());
  }

  @Test
  public void loginChecksInputLogsInAndOpensTheOtherScreens() {
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Registered after setup, so only events caused by the clicks below are recorded.
    EventBus.getDefault().register(this);
    // The checks come in this order: empty phone, bad format, empty password, then the server's
    // wrong-password answer. Each shows as a toast.
    click(activity, R.id.loginBtn);
    assertEquals("请输入手机号", toast());
    type(activity, R.id.phoneEt, "12345");
    click(activity, R.id.loginBtn);
    assertEquals("手机号格式不正确", toast());
    type(activity, R.id.phoneEt, TestSupport.BUYER_PHONE);
    click(activity, R.id.loginBtn);
    assertEquals("请输入密码", toast());
    type(activity, R.id.passwordEt, "wrong");
    click(activity, R.id.loginBtn);
    assertEquals("密码错误", toast());
    assertFalse(SessionUtil.getInstance().isLogin());

    type(activity, R.id.passwordEt, TestSupport.PASSWORD);
    click(activity, R.id.loginBtn);
    // Success closes the screen, stores seed user u1 with a token and posts loginSuccess.
    assertTrue(activity.isFinishing());
    assertEquals("u1", SessionUtil.getInstance().getLoginUser().id);
    assertNotNull(SessionUtil.getInstance().getLoginUser().token);
    assertTrue(mEvents.contains(Event.loginSuccess));
    // Unregistered before the second screen, so its events are not recorded.
    EventBus.getDefault().unregister(this);

    activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(activity, R.id.registerBtn);
    // started() consumes one intent, so each click is checked against the screen it started.
    assertEquals(RegisterActivity.class.getName(), TestSupport.started(activity).getComponent().getClassName());
    click(activity, R.id.findPasswordBtn);
    assertEquals(FindPasswordActivity.class.getName(), TestSupport.started(activity).getComponent().getClassName());
    click(activity, R.id.ivBack);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void registerWithAvatarAndCaptchaLogsTheNewUserIn() throws Exception {
    // A login screen is opened first because a successful registration must close it too.
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    click(activity, R.id.userInfoLayout);
    // The first dialog holds an EditText, and its positive button sets the nickname.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((android.widget.EditText) shadowOf(dialog).getView()).setText("新人");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestSupport.idle();
    click(activity, R.id.userInfoLayout);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    TestSupport.idle();
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    // The result carries a file Uri for a drawable in the project, resolved against the working
    // directory. That file is uploaded, and the avatar URL checked below comes from the upload.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/uc_sign.png"))));

    type(activity, R.id.phoneEt, NEW_PHONE);
    assertEquals(NEW_PHONE, text(activity, R.id.phoneTv));
    click(activity, R.id.captchaBtn);
    // Sending a code disables the button and makes the server log the code, which sms() reads
    // back.
    assertFalse(activity.findViewById(R.id.captchaBtn).isEnabled());
    type(activity, R.id.captchaEt, TestSupport.sms(NEW_PHONE));
    type(activity, R.id.passwordEt, "abc123");
    type(activity, R.id.confirmedEt, "abc124");
    // Checks run in order: mismatched passwords first, then the unticked agreement.
    click(activity, R.id.registerBtn);
    assertEquals("两次输入的密码不一致", toast());
    type(activity, R.id.confirmedEt, "abc123");
    click(activity, R.id.registerBtn);
    assertEquals("请先同意用户协议", toast());
    click(activity, R.id.agreeIv);
    click(activity, R.id.registerBtn);

    // Success closes both screens and logs in the new user with the given phone, nickname and
    // uploaded avatar.
    assertTrue(activity.isFinishing() && login.isFinishing());
    User user = SessionUtil.getInstance().getLoginUser();
    assertEquals(NEW_PHONE, user.phone);
    assertEquals("新人", user.nickname);
    assertTrue(user.avatar.contains("uploads/"));
  }

  @Test
  public void registerRefusesAWrongCaptchaAndShowsTheAgreement() {
    RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    type(activity, R.id.phoneEt, NEW_PHONE);
    click(activity, R.id.captchaBtn);
    String code = TestSupport.sms(NEW_PHONE);
    // Picks a code sure to differ from the one sent: "111111" if the sent code is "000000",
    // otherwise "000000".
    type(activity, R.id.captchaEt, code.equals("000000") ? "111111" : "000000");
    type(activity, R.id.passwordEt, "abc123");
    type(activity, R.id.confirmedEt, "abc123");
    click(activity, R.id.agreeIv);
    click(activity, R.id.registerBtn);
    assertEquals("验证码错误", toast());
    assertFalse(SessionUtil.getInstance().isLogin());

    click(activity, R.id.agreementNameTv);
    Intent page = TestSupport.started(activity);
    assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
    assertTrue(page.getStringExtra("url").endsWith("pages/agreement"));
  }

  @Test
  public void findPasswordLeavesOnlyTheNewPasswordWorking() {
    FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
    type(activity, R.id.phoneEt, TestSupport.BUYER_PHONE);
    click(activity, R.id.captchaBtn);
    type(activity, R.id.captchaEt, TestSupport.sms(TestSupport.BUYER_PHONE));
    type(activity, R.id.passwordEt, "newpass");
    type(activity, R.id.confirmedEt, "newpass");
    click(activity, R.id.registerBtn);
    // Success only closes the screen; the effect is checked below with direct logins.
    assertTrue(activity.isFinishing());

    // The server's code is 1.0 when the old password fails and 0.0 when the new one works; Gson
    // yields doubles.
    assertEquals(1.0, login(TestSupport.PASSWORD).get("code"));
    assertEquals(0.0, login("newpass").get("code"));
  }

  @Test
  public void startShowsTheHomeTabOrTheOneAskedFor() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Without a tab extra, the home tab is selected.
    assertTrue(home.findViewById(R.id.tabHome).isSelected());
    MainActivity cart = Robolectric.buildActivity(MainActivity.class,
        new Intent().putExtra("tab", "cart")).setup().get();
    assertTrue(cart.findViewById(R.id.tabCart).isSelected());
    // With tab=cart, the cart tab is selected and the home fragment stays added but hidden.
    assertTrue(cart.getSupportFragmentManager().findFragmentByTag("home").isHidden());
  }

  @Test
  public void rulesOfInputAndSession() {
    // Pins the lower-case hex digest of the test password.
    assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtil.md5("123456"));
    assertTrue(ValidateUtil.isPhone("13800000001"));
    // A first digit other than 1 fails, and so does a 10-digit number.
    assertFalse(ValidateUtil.isPhone("23800000001"));
    assertFalse(ValidateUtil.isPhone("1380000000"));

    User user = TestSupport.loginAs(TestSupport.BUYER_PHONE);
    // Dropping the singletons makes SessionUtil reload from preferences. The token survives the
    // reload, and after a logout the reload finds no user.
    TestSupport.clearSingletons();
    assertEquals(user.token, SessionUtil.getInstance().getLoginUser().token);
    SessionUtil.getInstance().setLoginUser(null);
    TestSupport.clearSingletons();
    assertFalse(SessionUtil.getInstance().isLogin());
  }

  /**
   * Logs in outside the app and returns the server's raw answer map.
   */
  private static Map<String, Object> login(String password) {
    return TestSupport.call("user/login", null, "phone", TestSupport.BUYER_PHONE, "password", StringUtil.md5(password));
  }
}
