package com.quasavo.zxyjsc.order;

import static com.quasavo.zxyjsc.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.auth.event.MsgStatus;
import com.quasavo.zxyjsc.module.order.OrderDetailActivity;
import com.quasavo.zxyjsc.module.pay.PayBalanceActivity;
import com.quasavo.zxyjsc.module.pay.PayMsg;
import com.quasavo.zxyjsc.module.pay.PayOrderActivity;
import com.quasavo.zxyjsc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
  static final String UNPAID = "D20240301001";
  private String mToken;

  @Before
  public void setUp() {
    server();
    reset();
    mToken = loginAs(BUYER_PHONE).token;
  }

  static <T extends Activity> T open(Class<T> activity, String orderCode) {
    T result = Robolectric.buildActivity(activity, new Intent().putExtra("orderCode", orderCode)).setup().get();
    idle();
    return result;
  }

  static Object balance(String token) {
    return ((Map<?, ?>) call("balance/get", token).get("data")).get("availableMoney");
  }

  @Test
  public void checkoutPayWayPaysByBalanceWithCaptchaAndPassword() {
    PayMsg msg = new PayMsg(PayMsg.ACTION_GO_PAY);
    msg.setPayIndex(2);
    EventBus.getDefault().postSticky(msg);
    PayOrderActivity payOrder = open(PayOrderActivity.class, UNPAID);
    assertEquals("¥129.00", ((TextView) payOrder.findViewById(R.id.priceTv)).getText().toString());
    assertEquals("余额支付（当前可用1000.00）", ((TextView) payOrder.findViewById(R.id.payBalanceTv)).getText().toString());
    assertTrue(payOrder.findViewById(R.id.payBalanceTv).isSelected());
    Intent intent = started(payOrder);
    assertEquals(PayBalanceActivity.class.getName(), intent.getComponent().getClassName());

    PayBalanceActivity pay = Robolectric.buildActivity(PayBalanceActivity.class, intent).setup().get();
    assertEquals("验证码将发送至 " + BUYER_PHONE, ((TextView) pay.findViewById(R.id.phoneTv)).getText().toString());
    click(pay, R.id.captchaBtn);
    type(pay, R.id.captchaEt, sms(BUYER_PHONE));
    type(pay, R.id.passwordEt, "654321");
    click(pay, R.id.confirmBtn);
    assertEquals("支付密码错误", toast());
    type(pay, R.id.passwordEt, PASSWORD);
    click(pay, R.id.confirmBtn);
    assertEquals("支付成功", toast());
    assertEquals(OrderDetailActivity.class.getName(), started(pay).getComponent().getClassName());
    assertTrue(pay.isFinishing() && payOrder.isFinishing());
    assertEquals(87100.0, balance(mToken));
  }

  @Test
  public void balancePayRefusesWrongCaptchaAndTooLittleBalance() {
    assertEquals("验证码错误", call("pay/balance", mToken, "orderCode", UNPAID, "captcha", "000000",
        "password", "e10adc3949ba59abbe56e057f20f883e").get("message"));
    String family = loginAs("13800000011").token;
    assertEquals("余额不足", call("pay/balance", family, "orderCode", "D20240305001", "captcha", "1",
        "password", "e10adc3949ba59abbe56e057f20f883e").get("message"));
  }

  @Test
  public void wechatIsAbsentAndAlipayAnswersUnpaid() {
    PayOrderActivity payOrder = open(PayOrderActivity.class, UNPAID);
    click(payOrder, R.id.confirmBtn);
    assertEquals("未安装微信", toast());
    click(payOrder, R.id.payAlipayTv);
    click(payOrder, R.id.confirmBtn);
    assertEquals("支付失败", toast());
    assertEquals(UNPAID, started(payOrder).getStringExtra("orderCode"));
    assertTrue(payOrder.isFinishing());
    assertEquals(100000.0, balance(mToken));
  }

  @Test
  public void wechatPayAnswerAndGoHome() {
    PayOrderActivity payOrder = open(PayOrderActivity.class, UNPAID);
    WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
    PayResp resp = new PayResp();
    resp.errCode = -2;
    entry.onResp(resp);
    assertEquals("支付失败", toast());
    resp.errCode = 0;
    entry.onResp(resp);
    assertEquals("支付成功", toast());
    assertEquals(OrderDetailActivity.class.getName(), started(payOrder).getComponent().getClassName());
    assertTrue(payOrder.isFinishing() && entry.isFinishing());
    payOrder = open(PayOrderActivity.class, UNPAID);
    EventBus.getDefault().post(new MsgStatus(256));
    assertEquals(MainActivity.class.getName(), started(payOrder).getComponent().getClassName());
  }
}
