package com.quasavo.zxyjsc.cart;

import static com.quasavo.zxyjsc.TestSupport.call;
import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.started;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static com.quasavo.zxyjsc.TestSupport.type;
import static com.quasavo.zxyjsc.cart.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.address.AddressListActivity;
import com.quasavo.zxyjsc.module.coupon.CouponListActivity;
import com.quasavo.zxyjsc.module.pay.PayActivity;
import com.quasavo.zxyjsc.module.pay.PayMsg;
import com.quasavo.zxyjsc.module.pay.PayOrderActivity;
import com.quasavo.zxyjsc.shared.bean.SkuAmount;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
  private String mToken;

  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
    mToken = TestSupport.loginAs(TestSupport.BUYER_PHONE).token;
  }

  private static PayActivity start(Intent intent) {
    return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
  }

  private static PayActivity buy(String skuId, int amount) {
    return start(new Intent().putExtra("from", "buy").putExtra("skuAmount", new SkuAmount(skuId, amount)));
  }

  /** Opens the picker the pay screen started, taps its row and hands the result back. */
  private static void pick(Activity pay, Class<? extends Activity> type, int row) {
    Intent intent = started(pay);
    assertTrue(intent.getStringExtra("action").startsWith("select_"));
    Activity picker = Robolectric.buildActivity(type, intent).setup().get();
    ((ViewGroup) picker.findViewById(R.id.listLayout)).getChildAt(row).performClick();
    assertTrue(picker.isFinishing());
    shadowOf(pay).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    TestSupport.idle();
  }

  @Test
  public void checkoutFromCartWithNewAddressCouponAndPoints() {
    call("cart/add", mToken, "skuId", "k1", "amount", "1");
    call("cart/add", mToken, "skuId", "k6", "amount", "1");
    PayActivity pay = start(new Intent().putExtra("from", "cart")
        .putStringArrayListExtra("skuIds", new ArrayList<>(Arrays.asList("k1", "k6"))));
    assertEquals(View.VISIBLE, pay.findViewById(R.id.selectAddressTv).getVisibility());
    click(pay, R.id.confirmBtn);
    assertEquals("请选择收货地址", toast());
    assertEquals("-¥4.34", text(pay, R.id.tvRatioPrice));
    assertEquals("¥212.66", text(pay, R.id.totalTv));
    assertEquals("余额支付（当前可用1000.00）", text(pay, R.id.payBalanceTv));

    click(pay, R.id.addressLayout);
    call("address/save", mToken, "contacts", "张三", "phone", "13900000000", "province", "浙江", "city", "杭州",
        "detail", "文三路1号");
    pick(pay, AddressListActivity.class, 0);
    assertEquals("收货人：张三", text(pay, R.id.contactsTv));
    assertEquals("¥8.00", text(pay, R.id.freightTv));

    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 1);
    assertEquals("¥-10.00", text(pay, R.id.couponTv));
    assertEquals("最多可用405积分", text(pay, R.id.tvScoreTips));
    type(pay, R.id.etScore, "406");
    assertEquals("", text(pay, R.id.etScore));
    type(pay, R.id.etScore, "100");
    assertEquals("抵¥10.00", text(pay, R.id.tvScoreMoney));
    assertEquals("¥200.66", text(pay, R.id.totalTv));
    assertEquals("再买 ¥806.34，可升级为金卡会员", text(pay, R.id.tvVipUpdate));
    click(pay, R.id.ivVipUpdate);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    click(pay, R.id.payAlipayTv);
    assertTrue(pay.findViewById(R.id.payAlipayTv).isSelected());
    assertFalse(pay.findViewById(R.id.payWepayTv).isSelected());

    click(pay, R.id.confirmBtn);
    assertEquals("下单成功", toast());
    Intent payOrder = started(pay);
    assertEquals(PayOrderActivity.class.getName(), payOrder.getComponent().getClassName());
    assertEquals(1, EventBus.getDefault().getStickyEvent(PayMsg.class).getPayIndex());
    assertTrue(pay.isFinishing());
    Map<?, ?> order = (Map<?, ?>) call("order/getOrderByCode", mToken, "orderCode",
        payOrder.getStringExtra("orderCode")).get("data");
    Map<?, ?> main = (Map<?, ?>) order.get("orderMain");
    assertEquals(20066.0, main.get("totalMoney"));
    assertEquals(2, ((List<?>) order.get("products")).size());
    assertTrue(((List<?>) call("cart/list", mToken).get("data")).isEmpty());
    assertEquals(400.0, ((Map<?, ?>) call("user/info", mToken).get("data")).get("score"));
    assertEquals(1, ((List<?>) call("coupon/my", mToken).get("data")).size());
  }

  @Test
  public void buyNowFreightPointRulesAndCouponResults() {
    call("address/save", mToken, "contacts", "张三", "phone", "13900000000", "province", "浙江", "city", "杭州",
        "detail", "文三路1号");
    PayActivity pay = buy("k7", 1);
    assertEquals("收货人：张三", text(pay, R.id.contactsTv));
    assertEquals("¥8.00", text(pay, R.id.freightTv));
    assertFalse(pay.findViewById(R.id.switchScore).isEnabled());
    click(pay, R.id.layoutScore);
    assertEquals("当前订单无法使用积分", toast());
    click(pay, R.id.couponLayout);
    assertEquals(2, ((ViewGroup) Robolectric.buildActivity(CouponListActivity.class,
        started(pay)).setup().get().findViewById(R.id.listLayout)).getChildCount());

    pay = buy("k2", 2);
    assertEquals("包邮", text(pay, R.id.freightTv));
    assertEquals("最多可用500积分", text(pay, R.id.tvScoreTips));
    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 1);
    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 0);
    assertEquals("未使用", text(pay, R.id.couponTv));
    click(pay, R.id.addressLayout);
    shadowOf(pay).receiveResult(started(pay), Activity.RESULT_OK, new Intent().putExtra("address", (String) null));
    assertEquals("收货人：张三", text(pay, R.id.contactsTv));
  }

  @Test
  public void missingOrWrongExtrasClose() {
    for (Intent intent : new Intent[]{new Intent(), new Intent().putExtra("from", "cart"),
        new Intent().putExtra("from", "buy"), new Intent().putExtra("from", "other")}) {
      assertTrue(start(intent).isFinishing());
      assertEquals("请选择产品", toast());
    }
  }
}
