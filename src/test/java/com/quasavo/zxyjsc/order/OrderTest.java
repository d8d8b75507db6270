/*
 * Robolectric tests drive the buyer's and store owner's order and payment screens, checking shown
 * texts, toasts and the intents each screen starts, against data that TestSupport.reset restores
 * before each test. Each test starts logged in as the buyer, with mToken holding that session's
 * token. Tests that act as the owner log in again, and ownerClicks switches back so that
 * balance(mToken) reads the buyer's money. Balances come back in cents, so 87100.0 means 871.00.
 */
package com.quasavo.zxyjsc.order;

import static com.quasavo.zxyjsc.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.auth.event.MsgStatus;
import com.quasavo.zxyjsc.module.order.OrderCommentActivity;
import com.quasavo.zxyjsc.module.order.OrderDetailActivity;
import com.quasavo.zxyjsc.module.order.OrderListActivity;
import com.quasavo.zxyjsc.module.order.RefundExpressActivity;
import com.quasavo.zxyjsc.module.order.RefundGoodsActivity;
import com.quasavo.zxyjsc.module.order.RefundMoneyActivity;
import com.quasavo.zxyjsc.module.pay.PayBalanceActivity;
import com.quasavo.zxyjsc.module.pay.PayMsg;
import com.quasavo.zxyjsc.module.pay.PayOrderActivity;
import com.quasavo.zxyjsc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
  /**
   * Seeded order codes. Their button sets in buttonsByStatusForBuyerAndStoreOwner show their
   * states: UNPAID can be cancelled or paid, PAID refunded or shipped, and SHIPPED returned or
   * received.
   */
  private static final String UNPAID = "D20240301001";
  private static final String PAID = "D20240302001";
  private static final String SHIPPED = "D20240303001";
  /**
   * Token of the current buyer session. ownerClicks refreshes it after logging in as the owner, so
   * later balance checks read the buyer, not the owner.
   */
  private String mToken;

  @Before
  public void setUp() {
    // Reset comes before login so every test starts from the same orders and balances.
    reset();
    mToken = loginAs(BUYER_PHONE).token;
  }

  /**
   * Passes the code as the orderCode extra, the key that every order and pay screen in these tests
   * reads.
   */
  private static <T extends Activity> T open(Class<T> activity, String orderCode) {
    return TestSupport.open(activity, "orderCode", orderCode);
  }

  /**
   * Reads availableMoney through the balance/get call, in cents: the 1000.00 shown on screen comes
   * back as 100000.0.
   */
  private static Object balance(String token) {
    return ((Map<?, ?>) call("balance/get", token).get("data")).get("availableMoney");
  }

  /** Visible texts by "|"; no ids: order buttons ("-": bar hidden). */
  private static String texts(Activity activity, int... ids) {
    // With no ids, the visible children of the bottom bar are read in layout order; for example,
    // the unpaid order seen by the buyer gives 取消订单|去支付.
    LinearLayout bottom = (LinearLayout) activity.findViewById(R.id.orderBottomLayout);
    // The - marker starts the result only when no ids are given and the bar itself is not visible,
    // so a hidden bar whose buttons are all hidden reads as exactly -.
    StringBuilder texts = new StringBuilder(ids.length == 0 && bottom.getVisibility() != View.VISIBLE ? "-" : "");
    // The bound is the number of ids when ids are given, otherwise the bar's child count.
    for (int i = 0; i < (ids.length > 0 ? ids.length : bottom.getChildCount()); i++) {
      View view = ids.length > 0 ? activity.findViewById(ids[i]) : bottom.getChildAt(i);
      if (view.getVisibility() == View.VISIBLE) {
        // The separator goes only between entries. Each view is cast to TextView, so every id
        // passed must name a TextView or a subclass of it.
        texts.append(texts.length() == 0 ? "" : "|").append(((TextView) view).getText());
      }
    }
    return texts.toString();
  }

  @Test
  public void checkoutPayWayPaysByBalanceWithCaptchaAndPassword() {
    // The pay choice is posted sticky before the screen opens, so EventBus delivers it when the
    // screen subscribes. Pay index 2 selects balance payment, whose row shows the available
    // amount.
    PayMsg msg = new PayMsg(PayMsg.ACTION_GO_PAY);
    msg.setPayIndex(2);
    EventBus.getDefault().postSticky(msg);
    PayOrderActivity payOrder = open(PayOrderActivity.class, UNPAID);
    assertEquals("¥129.00|余额支付（当前可用1000.00）", texts(payOrder, R.id.priceTv, R.id.payBalanceTv));
    // Built from the intent PayOrderActivity started, so it carries that intent's extras.
    PayBalanceActivity pay = Robolectric.buildActivity(PayBalanceActivity.class, started(payOrder)).setup().get();
    assertEquals("验证码将发送至 " + BUYER_PHONE, texts(pay, R.id.phoneTv));
    // The captcha is requested but not typed, so the first confirm fails on the captcha even
    // though the password is right.
    click(pay, R.id.captchaBtn);
    type(pay, R.id.passwordEt, PASSWORD);
    click(pay, R.id.confirmBtn);
    assertEquals("验证码错误", toast());
    // sms gives the code sent to that phone. With a right captcha and a wrong password, only the
    // password error shows.
    type(pay, R.id.captchaEt, sms(BUYER_PHONE));
    type(pay, R.id.passwordEt, "654321");
    click(pay, R.id.confirmBtn);
    assertEquals("支付密码错误", toast());
    type(pay, R.id.passwordEt, PASSWORD);
    click(pay, R.id.confirmBtn);
    assertEquals("支付成功", toast());
    // Success opens the order detail and finishes both pay screens.
    assertEquals(OrderDetailActivity.class.getName(), started(pay).getComponent().getClassName());
    assertTrue(pay.isFinishing() && payOrder.isFinishing());
    // 100000 cents minus the 12900-cent order price leaves 87100.
    assertEquals(87100.0, balance(mToken));
    // Calls pay/balance directly for another buyer and expects the insufficient-balance message.
    assertEquals("余额不足", call("pay/balance", loginAs("13800000011").token, "orderCode", "D20240305001",
        "password", "e14fcd72fc01736928c70c08a0328de5").get("message"));
  }

  @Test
  public void wechatAndAlipayDoNotPayAndTheBuyerCancels() {
    PayOrderActivity payOrder = open(PayOrderActivity.class, UNPAID);
    // Confirming without picking a way tries WeChat, which only toasts because the app is absent.
    click(payOrder, R.id.confirmBtn);
    assertEquals("未安装微信", toast());
    // The WeChat result activity is driven directly with PayResp codes. A user cancel reports
    // failure; ERR_OK reports success and opens the order detail from payOrder.
    WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
    PayResp resp = new PayResp();
    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    entry.onResp(resp);
    assertEquals("支付失败", toast());
    resp.errCode = BaseResp.ErrCode.ERR_OK;
    entry.onResp(resp);
    assertEquals("支付成功", toast());
    assertEquals(OrderDetailActivity.class.getName(), started(payOrder).getComponent().getClassName());
    assertTrue(payOrder.isFinishing() && entry.isFinishing());
    payOrder = open(PayOrderActivity.class, UNPAID);
    // Alipay fails here too, and the intent it starts still carries the order code.
    click(payOrder, R.id.payAlipayTv);
    click(payOrder, R.id.confirmBtn);
    assertEquals("支付失败", toast());
    assertEquals(UNPAID, started(payOrder).getStringExtra("orderCode"));
    payOrder = open(PayOrderActivity.class, UNPAID);
    // Posting MsgStatus(256) while the pay screen is open sends it to MainActivity.
    EventBus.getDefault().post(new MsgStatus(256));
    assertEquals(MainActivity.class.getName(), started(payOrder).getComponent().getClassName());
    OrderDetailActivity detail = open(OrderDetailActivity.class, UNPAID);
    click(detail, R.id.itemPayBtn);
    // The pay button passes the price in cents, so 129.00 becomes 12900.
    assertEquals(12900L, started(detail).getLongExtra("price", 0));
    click(detail, R.id.itemCancelBtn);
    // Cancelling toasts and updates the status on the open screen, without reopening it.
    assertEquals("订单已取消|已取消", toast() + "|" + texts(detail, R.id.statusTv));
  }

  @Test
  public void listsOrdersByTabFamilyAndShip() {
    // Opened on the unpay tab, the list shows one row.
    OrderListActivity list = TestSupport.open(OrderListActivity.class, "type", "unpay");
    LinearLayout rows = (LinearLayout) list.findViewById(R.id.ordersLayout);
    LinearLayout tabs = (LinearLayout) list.findViewById(R.id.tabLayout);
    assertEquals(1, rows.getChildCount());
    // Tabs load after a click, so idle lets loading finish. Tab 0 gives four rows; tab 5 gives
    // none and shows the empty text.
    tabs.getChildAt(0).performClick();
    idle();
    assertEquals(4, rows.getChildCount());
    tabs.getChildAt(5).performClick();
    idle();
    assertEquals(View.VISIBLE, list.findViewById(R.id.emptyTv).getVisibility());
    // Each case is {list type, user phone, expected order code}. Family lists D20240305001 for the
    // buyer, and ship lists PAID for the owner.
    String[][] cases = {{"family", BUYER_PHONE, "D20240305001"}, {"ship", OWNER_PHONE, PAID}};
    for (String[] c : cases) {
      loginAs(c[1]);
      list = TestSupport.open(OrderListActivity.class, "type", c[0]);
      rows = (LinearLayout) list.findViewById(R.id.ordersLayout);
      assertEquals(1, rows.getChildCount());
      // Tapping the single row opens that order, with its code as the extra.
      rows.getChildAt(0).performClick();
      assertEquals(c[2], started(list).getStringExtra("orderCode"));
    }
  }

  @Test
  public void buttonsByStatusForBuyerAndStoreOwner() {
    // Ten cases over five orders use codes[i % 5]. Cases 0 to 4 run as the buyer and cases 5 to 9
    // as the owner. For example, i = 6 is PAID seen by the owner, whose only button is 发货; - means
    // the bar is hidden.
    String[] codes = {UNPAID, PAID, SHIPPED, "D20240304001", "D20240305001"};
    String[] buttons = {"取消订单|去支付", "申请退款", "申请退货|查看物流|确认收货", "申请退货|查看物流|评价", "-",
        "-", "发货", "查看物流", "查看物流", "-"};
    for (int i = 0; i < 10; i++) {
      if (i == 5) {
        // Login happens once, at i == 5; the buyer session from setUp covers cases 0 to 4.
        loginAs(OWNER_PHONE);
      }
      assertEquals(buttons[i], texts(open(OrderDetailActivity.class, codes[i % 5])));
    }
  }

  @Test
  public void ownerShipsAndBuyerConfirmsReceipt() {
    String owner = loginAs(OWNER_PHONE).token;
    // The owner's refund/agreeMoney call is refused while PAID still waits to be shipped, and the
    // message names that state.
    assertEquals("订单当前状态为待发货，不能进行此操作", call("refund/agreeMoney", owner, "orderCode", PAID).get("message"));
    OrderDetailActivity detail = open(OrderDetailActivity.class, PAID);
    // The ship button opens a dialog for the express company and number. After the positive
    // button, idle lets the request finish before the status reads 待收货.
    click(detail, R.id.itemShit);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((TextView) dialog.findViewById(R.id.expressNameEt)).setText("中通快递");
    ((TextView) dialog.findViewById(R.id.expressCodeEt)).setText("ZT9");
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("待收货", texts(detail, R.id.statusTv));
    // Back as the buyer, the express dialog shows the company and number the owner entered.
    loginAs(BUYER_PHONE);
    detail = open(OrderDetailActivity.class, PAID);
    click(detail, R.id.itemViewExpressBtn);
    assertEquals("快递公司：中通快递\n快递单号：ZT9",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wjContentTv)).getText().toString());
    click(detail, R.id.orderFinishBtn);
    assertEquals("待评价", texts(detail, R.id.statusTv));
    // Confirming receipt moves the order to awaiting comment and credits the owner 21900 cents,
    // the 219.00 refund maximum for PAID.
    assertEquals(21900.0, balance(owner));
  }

  /**
   * Logs in as the owner, presses one refund button on the detail, and checks the status and
   * refunded amount. It then logs back in as the buyer and refreshes mToken.
   */
  private void ownerClicks(String orderCode, int id, String status) {
    loginAs(OWNER_PHONE);
    OrderDetailActivity detail = open(OrderDetailActivity.class, orderCode);
    click(detail, id);
    assertEquals(status, texts(detail, R.id.statusTv, R.id.refundMoneyValueTv));
    mToken = loginAs(BUYER_PHONE).token;
  }

  @Test
  public void refundOfMoneyGoesBackToTheBalance() {
    RefundMoneyActivity refund = open(RefundMoneyActivity.class, PAID);
    // The maximum is 219.00, and the amount field starts filled with 219.
    assertEquals("最多可退 ¥219.00|219", texts(refund, R.id.maxMoneyTv, R.id.moneyEt));
    TextView money = (TextView) refund.findViewById(R.id.moneyEt);
    // The field refuses 219.01, which is above the maximum. It also refuses the append that would
    // give 10.555, with three decimals, leaving 10.5.
    money.setText("219.01");
    money.append("10.5");
    money.append("55");
    assertEquals("10.5", money.getText().toString());
    click(refund, R.id.submitBtn);
    OrderDetailActivity detail = open(OrderDetailActivity.class, PAID);
    // While the refund is pending, the bottom bar is hidden and reads as -.
    assertEquals("退款中|不想要了|¥10.50|-", texts(detail, R.id.statusTv, R.id.refundReasonValueTv,
        R.id.refundApplyMoneyValueTv) + "|" + texts(detail));
    // The owner's agreement refunds 1050 cents, so the buyer's balance becomes 100000 + 1050 =
    // 101050.
    ownerClicks(PAID, R.id.tvAgressRefundMoney, "已退款|¥10.50");
    assertEquals(101050.0, balance(mToken));
  }

  @Test
  public void returnOfGoodsWithExpress() {
    // The endpoint takes money in cents: 24801 is 248.01, one cent over the 248.00 maximum, so it
    // answers with the allowed range.
    assertEquals("退款金额应在0.01到248.00元之间", call("refund/goods", mToken, "orderCode", SHIPPED, "reason", "其他",
        "money", "24801").get("message"));
    RefundGoodsActivity refund = open(RefundGoodsActivity.class, SHIPPED);
    assertEquals("最多可退 ¥248.00", texts(refund, R.id.maxMoneyTv));
    assertEquals("玻尿酸保湿面霜 50ml", texts(refund, R.id.nameTv));
    // Submitted with the form's defaults. After the owner agrees, the status is awaiting returned
    // goods, with 0.00 refunded so far.
    click(refund, R.id.submitBtn);
    ownerClicks(SHIPPED, R.id.tvAgressRefundGoods, "待寄回商品|¥0.00");
    // The only bottom button left is the one for filling in the return express.
    assertEquals("填写退货物流", texts(open(OrderDetailActivity.class, SHIPPED)));
    RefundExpressActivity express = open(RefundExpressActivity.class, SHIPPED);
    type(express, R.id.expressNameEt, "顺丰速运");
    // With only the company typed, submit is refused; both the company and the number are needed.
    click(express, R.id.submitBtn);
    assertEquals("请填写快递公司和快递单号", toast());
    type(express, R.id.expressCodeEt, "SF77");
    click(express, R.id.submitBtn);
    // The detail then shows the return number, the freight and the point deduction.
    assertEquals("商品已寄回|退货单号：SF77|运费：¥10.00|积分抵扣：使用100积分，抵扣¥10.00", texts(open(OrderDetailActivity.class,
        SHIPPED), R.id.statusTv, R.id.refundExpressCodeValueTv, R.id.freightTv, R.id.tvScore));
    // Receiving the goods refunds the full 248.00, so the balance becomes 100000 + 24800 = 124800.
    ownerClicks(SHIPPED, R.id.tvReceiveRefundGodds, "已退款|¥248.00");
    assertEquals(124800.0, balance(mToken));
  }

  @Test
  public void commentsOnEveryProductOfAReceivedOrder() {
    OrderCommentActivity comment = open(OrderCommentActivity.class, "D20240304001");
    // The order has two products, and the form shows one comment block for each.
    assertEquals(2, ((LinearLayout) comment.findViewById(R.id.commentLayout)).getChildCount());
    // Tapping star2Iv gives a rating that the API returns as 3.0.
    comment.findViewById(R.id.star2Iv).performClick();
    click(comment, R.id.submitBtn);
    assertEquals("请填写评价内容", toast());
    type(comment, R.id.contentEt, "好用");
    click(comment, R.id.submitBtn);
    // Reads product p1's comments without a token; entry 0 is the one just written, with nickname,
    // star and spec.
    Map<?, ?> first = (Map<?, ?>) ((List<?>) ((Map<?, ?>) call("product/getProductComment", null, "productId", "p1")
        .get("data")).get("list")).get(0);
    assertEquals("小美|3.0|规格:50ml", first.get("nickName") + "|" + first.get("star") + "|" + first.get("properties"));
    // Submitting the comment completes the order.
    assertEquals("已完成", texts(open(OrderDetailActivity.class, "D20240304001"), R.id.statusTv));
  }
}
