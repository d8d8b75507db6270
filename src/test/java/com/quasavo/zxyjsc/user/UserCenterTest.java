/*
 * Robolectric tests, run as the buyer, for the mine tab of MainActivity and the user screens it
 * leads to: family, records, SKU lists, profile, editors, QR code and WeChat binding. The tests
 * drive views with TestSupport's click and type. They check toasts, view text, started intents and
 * the session User. Changes made directly through call with mToken show on screen only after a
 * refresh or a newly opened screen. The helpers build screens from an Intent carrying a tab or
 * type extra and read the first adapter row or the latest dialog's text.
 */
package com.quasavo.zxyjsc.user;

import static com.quasavo.zxyjsc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.user.BankCardActivity;
import com.quasavo.zxyjsc.module.user.BindPhoneActivity;
import com.quasavo.zxyjsc.module.user.EditNicknameActivity;
import com.quasavo.zxyjsc.module.user.EditPasswordActivity;
import com.quasavo.zxyjsc.module.user.EditPhoneActivity;
import com.quasavo.zxyjsc.module.user.FamilyActivity;
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.module.user.ProfileActivity;
import com.quasavo.zxyjsc.module.user.QRCodeActivity;
import com.quasavo.zxyjsc.module.user.RecordListActivity;
import com.quasavo.zxyjsc.module.user.SkuListActivity;
import com.quasavo.zxyjsc.module.user.VerifyActivity;
import com.quasavo.zxyjsc.shared.bean.User;

import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
  /**
   * Token of the buyer login made in setUp, used to change server data through call before a
   * screen reads it.
   */
  private String mToken;

  @Before
  public void setUp() {
    reset();
    mToken = loginAs(BUYER_PHONE).token;
  }

  /**
   * Builds MainActivity directly on its mine tab by passing the tab extra.
   */
  private static MainActivity mine() {
    return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", "mine")).setup().get();
  }

  /**
   * The type extra picks which list a shared screen shows, such as balance or notice in
   * RecordListActivity; passing null gives a null type. Unlike the open in StoreAndTransferTest,
   * this one does not call idle() after setup.
   */
  private static <T extends Activity> T open(Class<T> screen, String type) {
    return Robolectric.buildActivity(screen, new Intent().putExtra("type", type)).setup().get();
  }

  /**
   * Row text comes from the adapter item's toString, so the screen needs a listView holding at
   * least one row.
   */
  private static String firstRow(Activity activity) {
    return ((ListView) activity.findViewById(R.id.listView)).getAdapter().getItem(0).toString();
  }

  /**
   * Reads wjContentTv of the latest dialog, so the click that shows that dialog must come just
   * before.
   */
  private static String dialogText() {
    return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wjContentTv)).getText().toString();
  }

  @Test
  public void loggedOutEntriesOpenLogin() {
    // Calling reset() again drops the buyer login from setUp, so mine() shows the logged-out
    // header.
    reset();
    MainActivity activity = mine();
    assertEquals("点击登录", text(activity, R.id.nicknameTv));
    for (int id : new int[]{R.id.linkFamilyCmp, R.id.ivSign}) {
      click(activity, id);
      // Each of these entries starts LoginActivity instead of its own screen.
      assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
    }
  }

  @Test
  public void showsTheUserRefreshesAndOpensEveryEntry() {
    MainActivity activity = mine();
    assertEquals("银卡会员", text(activity, R.id.levelTv));
    assertEquals("¥1000.00", text(activity, R.id.balanceTv));
    assertEquals("500", text(activity, R.id.tvScore));
    assertEquals("¥12.90", text(activity, R.id.pointTv));
    // The nickname changes only on the server. The refresh listener is read from
    // SwipeRefreshLayout's private mListener field and called directly, with no swipe gesture, so
    // the screen reloads the user.
    call("user/updateNickname", mToken, "nickname", "小美美");
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.findViewById(R.id.refreshLayout),
        "mListener")).onRefresh();
    idle();
    assertEquals("小美美", text(activity, R.id.nicknameTv));

    // ids and screens are parallel arrays: tapping ids[i] must start the screen named at
    // screens[i].
    int[] ids = {R.id.orderUnpayCmp, R.id.orderPaidCmp, R.id.orderDispatchedCmp, R.id.orderCommentCmp,
        R.id.orderServiceCmp, R.id.viewMoreOrderLayout, R.id.linkFamilyOrderCmp, R.id.linkShipCmp, R.id.linkFamilyCmp,
        R.id.linkQrCodeCmp, R.id.linkVerifyCmp, R.id.linkBindCardCmp, R.id.userHeaderLayout, R.id.pointLayout,
        R.id.balanceLayout, R.id.layoutScore, R.id.linkMessageCmp, R.id.linkNotice, R.id.linkCouponCmp, R.id.linkFavCmp,
        R.id.linkHistoryCmp, R.id.linkBindPhoneCmp, R.id.linkSubscribeCmp, R.id.linkStoreSettingCmp};
    String[] screens = {"OrderList unpay", "OrderList paid", "OrderList dispatched", "OrderList comment",
        "OrderList service", "OrderList all", "OrderList family", "OrderList ship", "Family null", "QRCode null",
        "Verify null", "BankCard null", "Profile null", "RecordList profit", "RecordList balance", "RecordList score",
        "RecordList message", "RecordList notice", "CouponList null", "SkuList fav", "SkuList history",
        "BindPhone null", "WebPage null", "StoreSetting null"};
    for (int i = 0; i < ids.length; i++) {
      click(activity, ids[i]);
      Intent intent = started(activity);
      // The regex strips everything up to the last dot and the word Activity, then the type extra
      // is appended. So a class ending .RecordListActivity with type profit gives "RecordList
      // profit", and a missing extra prints as null.
      assertEquals(screens[i], intent.getComponent().getClassName().replaceAll(".*\\.|Activity", "") + " "
          + intent.getStringExtra("type"));
    }
  }

  @Test
  public void familyListsInvitedMembersAndFiltersByMemberType() {
    FamilyActivity activity = open(FamilyActivity.class, null);
    ListView list = (ListView) activity.findViewById(R.id.listView);
    // 阿强 was invited by 小丽, not by u1
    assertEquals(4, list.getCount());
    // A row reads name, masked phone and level, separated by two spaces.
    assertEquals("阿花  138****0011  银卡会员", firstRow(activity));
    // Member type 2 leaves the one gold member. Tapping type 4 a second time clears the filter,
    // and all four rows come back.
    click(activity, R.id.tvMemberType2);
    assertEquals(1, list.getCount());
    assertTrue(firstRow(activity).endsWith("金卡会员"));
    click(activity, R.id.tvMemberType4);
    assertTrue(firstRow(activity).endsWith("至尊会员"));
    click(activity, R.id.tvMemberType4);
    assertEquals(4, list.getCount());
  }

  @Test
  public void signInOnceADay() {
    MainActivity activity = mine();
    // The first sign-in adds 10 points and a second tap on the same day is refused, so the score
    // rises once, from 500 to 510. The score record list then starts with that sign-in row.
    click(activity, R.id.ivSign);
    assertEquals("签到成功，积分+10", toast());
    click(activity, R.id.ivSign);
    assertEquals("今天已签到，明天再来吧", toast());
    assertEquals("510", text(activity, R.id.tvScore));
    assertTrue(firstRow(open(RecordListActivity.class, "score")).startsWith("每日签到  +10积分"));
  }

  @Test
  public void upgradeProgressShowsWhatIsStillToBuy() {
    // Each line is a level's amount minus the ¥815.00 already spent: 815 + 184 = 999, 815 + 2184 =
    // 2999 and 815 + 9184 = 9999.
    click(mine(), R.id.linkUpgradeProgressCmp);
    // u1 paid ¥815.00 for goods in the seed
    assertEquals("金卡会员：还需购买 ¥184.00\n钻石会员：还需购买 ¥2184.00\n至尊会员：还需购买 ¥9184.00", dialogText());
    // The owner is already at the top level, shows the ship entry and gets the highest-level
    // message.
    loginAs(OWNER_PHONE);
    MainActivity activity = mine();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.linkShipCmp).getVisibility());
    click(activity, R.id.linkUpgradeProgressCmp);
    assertEquals("您已是最高等级会员", dialogText());
  }

  @Test
  public void weChatIsAbsentAndAnAuthAnswerBindsIt() {
    // With no WeChat app present, binding from the mine tab only toasts. The auth answer is then
    // handed straight to WXEntryActivity.onResp with a test code, and the bind succeeds.
    click(mine(), R.id.linkBindWePayCmp);
    assertEquals("未安装微信，无法绑定", toast());
    WXEntryActivity entry = open(WXEntryActivity.class, null);
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "code1";
    entry.onResp(resp);
    idle();
    assertEquals("微信绑定成功", toast());
  }

  @Test
  public void recordAndSkuListsShowTheirRows() {
    Activity balance = open(RecordListActivity.class, "balance");
    // The balance list starts with a ¥1000.00 top-up, and its header action leads to the
    // transfer's first step.
    assertTrue(firstRow(balance).startsWith("充值  +¥1000.00"));
    click(balance, R.id.headerRightTv);
    assertTrue(started(balance).getComponent().getClassName().endsWith("StepFirstActivity"));
    assertTrue(firstRow(open(RecordListActivity.class, "notice")).contains("5月10日凌晨系统维护两小时。"));

    // Both records are added through the API before the lists are built: k1 as a favourite, and k3
    // as viewed by u1.
    call("collect/addCollect", mToken, "skuId", "k1");
    call("product/addViewRecord", mToken, "userId", "u1", "skuId", "k3");
    Activity fav = open(SkuListActivity.class, "fav");
    assertTrue(firstRow(fav).startsWith("玻尿酸保湿面霜"));
    ((ListView) fav.findViewById(R.id.listView)).performItemClick(null, 0, 0);
    assertEquals("k1", started(fav).getStringExtra("skuId"));
    assertTrue(firstRow(open(SkuListActivity.class, "history")).startsWith("纯棉短袖T恤"));
  }

  @Test
  public void verifyAndBankCardFormsSave() {
    Activity verify = open(VerifyActivity.class, null);
    type(verify, R.id.realNameEt, "张小美");
    type(verify, R.id.idCardEt, "11010519491231002x");
    click(verify, R.id.submitVerifyBtn);
    assertEquals("实名认证成功", toast());
    assertTrue(verify.isFinishing());

    Activity card = open(BankCardActivity.class, null);
    type(card, R.id.holderEt, "张小美");
    type(card, R.id.bankNameEt, "工商银行");
    // A five-digit card number is refused with a toast; the 19-digit one is accepted and the
    // screen finishes.
    type(card, R.id.cardNoEt, "62220");
    click(card, R.id.submitCardBtn);
    assertEquals("银行卡号格式不正确", toast());
    type(card, R.id.cardNoEt, "6222020200112233445");
    click(card, R.id.submitCardBtn);
    assertTrue(card.isFinishing());
  }

  /**
   * Session user, or null once logged out.
   */
  private static User user() {
    return SessionUtil.getInstance().getLoginUser();
  }

  @Test
  public void profileCopiesTheCodeChangesTheAvatarAndLogsOut() {
    ProfileActivity activity = open(ProfileActivity.class, null);
    // The invitation code 880001 goes to the clipboard; the QR code test expects the same code in
    // its link.
    click(activity, R.id.invitationLayout);
    assertEquals("邀请码已复制", toast());
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
    assertEquals("880001", clipboard.getPrimaryClip().getItemAt(0).getText());
    click(activity, R.id.aboutUsLayout);
    assertTrue(started(activity).getStringExtra("url").endsWith("pages/aboutUs"));

    click(activity, R.id.avatarLayout);
    // Answers the pending image pick with a PNG from the resources; the upload leaves an avatar
    // URL containing uploads/.
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/uc_sign.png"))));
    idle();
    assertEquals("头像已更新", toast());
    assertTrue(user().avatar.contains("uploads/"));

    // Logout clears the session user and returns to MainActivity on the home tab.
    click(activity, R.id.logoutBtn);
    assertNull(user());
    Intent home = started(activity);
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    assertEquals("home", home.getStringExtra("tab"));
  }

  @Test
  public void editorsCheckTheirInputThenSave() {
    EditNicknameActivity nickname = open(EditNicknameActivity.class, null);
    // A single space counts as empty and gets the same toast as no input.
    type(nickname, R.id.nicknameEt, " ");
    click(nickname, R.id.confirmBtn);
    assertEquals("请输入昵称", toast());
    type(nickname, R.id.nicknameEt, "美美");
    click(nickname, R.id.confirmBtn);
    assertEquals("美美", user().nickname);
    assertTrue(nickname.isFinishing());

    EditPasswordActivity password = open(EditPasswordActivity.class, null);
    // Each row holds old, new, confirm and the expected toast. The rows show the order of checks:
    // an empty old password first, then unequal new passwords (even with a wrong old one), then a
    // wrong old password, and last the correct PASSWORD, which saves abc.
    String[][] steps = {{"", "", "", "请输入原密码"}, {"x", "abc", "abd", "两次输入的新密码不一致"},
        {"x", "abc", "abc", "原密码错误"}, {PASSWORD, "abc", "abc", "密码已修改"}};
    for (String[] step : steps) {
      type(password, R.id.oldPasswordEt, step[0]);
      type(password, R.id.newPasswordEt, step[1]);
      type(password, R.id.surePasswordEt, step[2]);
      click(password, R.id.editBtn);
      assertEquals(step[3], toast());
    }

    String newPhone = "13912340001";
    EditPhoneActivity phone = open(EditPhoneActivity.class, null);
    // The loop above set the password to abc, so this change authenticates with it. Without a
    // captcha the edit is refused; the real code is read with sms() for the new number once
    // captchaBtn has sent it.
    type(phone, R.id.passwordEt, "abc");
    type(phone, R.id.newPhoneEt, newPhone);
    click(phone, R.id.editBtn);
    assertEquals("请输入验证码", toast());
    click(phone, R.id.captchaBtn);
    type(phone, R.id.captchaEt, sms(newPhone));
    click(phone, R.id.editBtn);
    assertEquals(newPhone, user().phone);

    // Mismatched passwords are refused even though the captcha "1" is also bad, so the password
    // check comes first. After that, a real captcha binds BUYER_PHONE with password p1.
    BindPhoneActivity bind = open(BindPhoneActivity.class, null);
    type(bind, R.id.newPhoneEt, BUYER_PHONE);
    type(bind, R.id.captchaEt, "1");
    type(bind, R.id.passwordEt, "p1");
    type(bind, R.id.rePasswordEt, "p2");
    click(bind, R.id.bindBtn);
    assertEquals("两次输入的密码不一致", toast());
    type(bind, R.id.rePasswordEt, "p1");
    click(bind, R.id.captchaBtn);
    type(bind, R.id.captchaEt, sms(BUYER_PHONE));
    click(bind, R.id.bindBtn);
    assertTrue(bind.isFinishing());
    // The login call takes the md5 of the password, as the app sends it. The code must compare
    // equal to the Double 0.0, so call returns its numbers as Double.
    assertEquals(0.0, call("user/login", null, "phone", BUYER_PHONE, "password", StringUtil.md5("p1")).get("code"));
  }

  @Test
  public void qrCodeHoldsTheInvitationLinkAndPreviews() throws Exception {
    QRCodeActivity activity = open(QRCodeActivity.class, null);
    // Decodes the shown bitmap with ZXing's QRCodeReader, using the width for both sides, so the
    // QR bitmap is expected to be square.
    Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrCodeIv)).getDrawable()).getBitmap();
    int size = bitmap.getWidth();
    int[] pixels = new int[size * size];
    bitmap.getPixels(pixels, 0, size, 0, 0, size, size);
    String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
        new RGBLuminanceSource(size, size, pixels)))).getText();
    // The link is the server base plus pages/invite with the same 880001 code the profile copies.
    assertEquals(server() + "pages/invite?code=880001", link);
    click(activity, R.id.qrCodeIv);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}
