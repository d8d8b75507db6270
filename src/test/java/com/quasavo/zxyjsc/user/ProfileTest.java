package com.quasavo.zxyjsc.user;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.started;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static com.quasavo.zxyjsc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.user.*;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  private static final String NEW_PHONE = "13912340001";

  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
  }

  private static <T extends Activity> T open(Class<T> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  @Test
  public void profileCopiesTheCodeChangesTheAvatarAndLogsOut() throws Exception {
    ProfileActivity activity = open(ProfileActivity.class);
    click(activity, R.id.invitationLayout);
    assertEquals("邀请码已复制", toast());
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("880001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    click(activity, R.id.aboutUsLayout);
    assertTrue(started(activity).getStringExtra("url").endsWith("pages/aboutUs"));
    click(activity, R.id.nicknameLayout);
    assertEquals(EditNicknameActivity.class.getName(), started(activity).getComponent().getClassName());

    click(activity, R.id.avatarLayout);
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    File file = File.createTempFile("avatar", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    assertEquals("头像已更新", toast());
    assertTrue(SessionUtil.getInstance().getLoginUser().avatar.contains("uploads/"));

    click(activity, R.id.logoutBtn);
    assertFalse(SessionUtil.getInstance().isLogin());
    Intent home = started(activity);
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    assertEquals("home", home.getStringExtra("tab"));
  }

  @Test
  public void editorsCheckTheirInputThenSave() {
    EditNicknameActivity nickname = open(EditNicknameActivity.class);
    type(nickname, R.id.nicknameEt, " ");
    click(nickname, R.id.confirmBtn);
    assertEquals("请输入昵称", toast());
    type(nickname, R.id.nicknameEt, "美美");
    click(nickname, R.id.confirmBtn);
    assertEquals("美美", SessionUtil.getInstance().getLoginUser().nickname);
    assertTrue(nickname.isFinishing());

    EditPasswordActivity password = open(EditPasswordActivity.class);
    String[][] steps = {{"", "", "", "请输入原密码"}, {"x", "", "", "请输入新密码"},
        {"x", "abc123", "abc124", "两次输入的新密码不一致"}, {"x", "abc123", "abc123", "原密码错误"},
        {TestSupport.PASSWORD, "abc123", "abc123", "密码已修改"}};
    for (String[] step : steps) {
      type(password, R.id.oldPasswordEt, step[0]);
      type(password, R.id.newPasswordEt, step[1]);
      type(password, R.id.surePasswordEt, step[2]);
      click(password, R.id.editBtn);
      assertEquals(step[3], toast());
    }

    EditPhoneActivity phone = open(EditPhoneActivity.class);
    click(phone, R.id.editBtn);
    assertEquals("请输入密码", toast());
    type(phone, R.id.passwordEt, "abc123");
    type(phone, R.id.newPhoneEt, NEW_PHONE);
    click(phone, R.id.editBtn);
    assertEquals("请输入验证码", toast());
    click(phone, R.id.captchaBtn);
    type(phone, R.id.captchaEt, TestSupport.sms(NEW_PHONE));
    click(phone, R.id.editBtn);
    assertEquals(NEW_PHONE, SessionUtil.getInstance().getLoginUser().phone);

    BindPhoneActivity bind = open(BindPhoneActivity.class);
    type(bind, R.id.newPhoneEt, TestSupport.BUYER_PHONE);
    type(bind, R.id.captchaEt, "1");
    type(bind, R.id.passwordEt, "p1");
    type(bind, R.id.rePasswordEt, "p2");
    click(bind, R.id.bindBtn);
    assertEquals("两次输入的密码不一致", toast());
    type(bind, R.id.rePasswordEt, "p1");
    click(bind, R.id.captchaBtn);
    type(bind, R.id.captchaEt, TestSupport.sms(TestSupport.BUYER_PHONE));
    click(bind, R.id.bindBtn);
    assertTrue(bind.isFinishing());
    assertEquals(0.0, TestSupport.call("user/login", null, "phone", TestSupport.BUYER_PHONE,
        "password", StringUtil.md5("p1")).get("code"));
  }

  @Test
  public void qrCodeHoldsTheInvitationLinkAndPreviews() throws Exception {
    QRCodeActivity activity = open(QRCodeActivity.class);
    Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrCodeIv)).getDrawable()).getBitmap();
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    assertEquals(TestSupport.server() + "pages/invite?code=880001", link);
    click(activity, R.id.qrCodeIv);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}
