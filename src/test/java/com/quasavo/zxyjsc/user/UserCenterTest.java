package com.quasavo.zxyjsc.user;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.started;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static com.quasavo.zxyjsc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.coupon.CouponListActivity;
import com.quasavo.zxyjsc.module.order.OrderListActivity;
import com.quasavo.zxyjsc.module.page.WebPageActivity;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.module.store.StoreSettingActivity;
import com.quasavo.zxyjsc.module.transfer.StepFirstActivity;
import com.quasavo.zxyjsc.module.user.*;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
  }

  private static MainActivity mine() {
    return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", "mine")).setup().get();
  }

  private static Activity open(Class<? extends Activity> screen, String type) {
    return Robolectric.buildActivity(screen, new Intent().putExtra("type", type)).setup().get();
  }

  private static String next(Activity activity) {
    return started(activity).getComponent().getClassName();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static String row(Activity activity, int position) {
    return ((ListView) activity.findViewById(R.id.listView)).getAdapter().getItem(position).toString();
  }

  @Test
  public void loggedOutEntriesOpenLogin() {
    MainActivity activity = mine();
    assertEquals("点击登录", text(activity, R.id.nicknameTv));
    click(activity, R.id.linkFamilyCmp);
    assertEquals(LoginActivity.class.getName(), next(activity));
    click(activity, R.id.ivSign);
    assertEquals(LoginActivity.class.getName(), next(activity));
  }

  @Test
  public void showsTheUserRefreshesAndOpensEveryEntry() throws Exception {
    User user = TestSupport.loginAs(TestSupport.BUYER_PHONE);
    MainActivity activity = mine();
    assertEquals("小美", text(activity, R.id.nicknameTv));
    assertEquals("银卡会员", text(activity, R.id.levelTv));
    assertEquals("¥1000.00", text(activity, R.id.balanceTv));
    assertEquals("500", text(activity, R.id.tvScore));
    assertEquals("¥12.90", text(activity, R.id.pointTv));

    TestSupport.call("user/updateNickname", user.token, "nickname", "小美美");
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refreshLayout))).onRefresh();
    assertEquals("小美美", text(activity, R.id.nicknameTv));

    Object[][] entries = {
        {R.id.orderUnpayCmp, OrderListActivity.class, "unpay"}, {R.id.orderPaidCmp, OrderListActivity.class, "paid"},
        {R.id.orderDispatchedCmp, OrderListActivity.class, "dispatched"},
        {R.id.orderCommentCmp, OrderListActivity.class, "comment"},
        {R.id.orderServiceCmp, OrderListActivity.class, "service"},
        {R.id.viewMoreOrderLayout, OrderListActivity.class, "all"},
        {R.id.linkFamilyOrderCmp, OrderListActivity.class, "family"},
        {R.id.linkFamilyCmp, FamilyActivity.class, null}, {R.id.linkQrCodeCmp, QRCodeActivity.class, null},
        {R.id.linkVerifyCmp, VerifyActivity.class, null}, {R.id.linkBindCardCmp, BankCardActivity.class, null},
        {R.id.userHeaderLayout, ProfileActivity.class, null}, {R.id.pointLayout, RecordListActivity.class, "profit"},
        {R.id.balanceLayout, RecordListActivity.class, "balance"}, {R.id.layoutScore, RecordListActivity.class, "score"},
        {R.id.linkMessageCmp, RecordListActivity.class, "message"}, {R.id.linkNotice, RecordListActivity.class, "notice"},
        {R.id.linkCouponCmp, CouponListActivity.class, null}, {R.id.linkFavCmp, SkuListActivity.class, "fav"},
        {R.id.linkHistoryCmp, SkuListActivity.class, "history"}, {R.id.linkBindPhoneCmp, BindPhoneActivity.class, null},
        {R.id.linkSubscribeCmp, WebPageActivity.class, null}, {R.id.linkShipCmp, OrderListActivity.class, "ship"},
        {R.id.linkStoreSettingCmp, StoreSettingActivity.class, null}};
    for (Object[] entry : entries) {
      click(activity, (Integer) entry[0]);
      Intent intent = started(activity);
      assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
      assertEquals(entry[2], intent.getStringExtra("type"));
    }
  }

  @Test
  public void signInOnceADay() {
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
    MainActivity activity = mine();
    click(activity, R.id.ivSign);
    assertEquals("签到成功，积分+10", toast());
    assertEquals("510", text(activity, R.id.tvScore));
    click(activity, R.id.ivSign);
    assertEquals("今天已签到，明天再来吧", toast());
    assertEquals("510", text(activity, R.id.tvScore));

    assertTrue(row(open(RecordListActivity.class, "score"), 0).contains("title=每日签到  +10积分"));
  }

  @Test
  public void upgradeProgressShowsWhatIsStillToBuy() {
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
    MainActivity activity = mine();
    click(activity, R.id.linkUpgradeProgressCmp);
    // paid orders of u1 in the seed: 81500 cents of goods
    assertEquals("金卡会员：还需购买 ¥184.00\n钻石会员：还需购买 ¥2184.00\n至尊会员：还需购买 ¥9184.00",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wjContentTv)).getText().toString());

    TestSupport.loginAs(TestSupport.OWNER_PHONE);
    activity = mine();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.linkShipCmp).getVisibility());
    click(activity, R.id.linkUpgradeProgressCmp);
    assertEquals("您已是最高等级会员",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wjContentTv)).getText().toString());
  }

  @Test
  public void weChatIsAbsentAndAnAuthAnswerBindsIt() {
    User user = TestSupport.loginAs(TestSupport.BUYER_PHONE);
    click(mine(), R.id.linkBindWePayCmp);
    assertEquals("未安装微信，无法绑定", toast());

    Activity entry = open(WXEntryActivity.class, null);
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "code1";
    ((WXEntryActivity) entry).onResp(resp);
    assertEquals("微信绑定成功", toast());
    assertTrue(entry.isFinishing());
    Map<?, ?> info = (Map<?, ?>) TestSupport.call("user/info", user.token).get("data");
    assertTrue(info.get("wechatOpenId").toString().startsWith("wx"));
  }

  @Test
  public void recordAndSkuListsShowTheirRows() {
    User user = TestSupport.loginAs(TestSupport.BUYER_PHONE);
    Activity balance = open(RecordListActivity.class, "balance");
    assertTrue(row(balance, 0).contains("title=充值  +¥1000.00"));
    click(balance, R.id.headerRightTv);
    assertEquals(StepFirstActivity.class.getName(), next(balance));
    assertTrue(row(open(RecordListActivity.class, "notice"), 0).contains("5月10日凌晨系统维护两小时。"));

    TestSupport.call("collect/addCollect", user.token, "skuId", "k1");
    TestSupport.call("product/addViewRecord", user.token, "userId", "u1", "skuId", "k3");
    Activity fav = open(SkuListActivity.class, "fav");
    assertTrue(row(fav, 0).startsWith("玻尿酸保湿面霜"));
    ListView list = (ListView) fav.findViewById(R.id.listView);
    list.getAdapter().getView(0, null, list).performClick();
    Intent detail = started(fav);
    assertEquals(NewProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("k1", detail.getStringExtra("skuId"));
    assertTrue(row(open(SkuListActivity.class, "history"), 0).startsWith("纯棉短袖T恤"));
  }

  @Test
  public void verifyAndBankCardFormsCheckInputThenSave() {
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
    Activity verify = open(VerifyActivity.class, null);
    type(verify, R.id.realNameEt, "张小美");
    type(verify, R.id.idCardEt, "12345");
    click(verify, R.id.submitVerifyBtn);
    assertEquals("身份证号格式不正确", toast());
    type(verify, R.id.idCardEt, "11010519491231002X");
    click(verify, R.id.submitVerifyBtn);
    assertEquals("实名认证成功", toast());
    assertTrue(verify.isFinishing());

    Activity card = open(BankCardActivity.class, null);
    type(card, R.id.holderEt, "张小美");
    type(card, R.id.bankNameEt, "工商银行");
    type(card, R.id.cardNoEt, "62220");
    click(card, R.id.submitCardBtn);
    assertEquals("银行卡号格式不正确", toast());
    type(card, R.id.cardNoEt, "6222020200112233445");
    click(card, R.id.submitCardBtn);
    assertEquals("银行卡已绑定", toast());
    assertTrue(card.isFinishing());
  }
}
