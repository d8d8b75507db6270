/*
 * Robolectric tests of the cart, coupon, address and checkout screens, each starting from reset
 * seed data with the buyer logged in. Setup data such as cart lines and addresses goes straight to
 * the server with the buyer's token, and the screens under test fetch it themselves. Prices are
 * checked as shown text and, for a placed order, against the server's stored order.
 */
package com.quasavo.zxyjsc.cart;

import static com.quasavo.zxyjsc.TestSupport.call;
import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.idle;
import static com.quasavo.zxyjsc.TestSupport.started;
import static com.quasavo.zxyjsc.TestSupport.text;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static com.quasavo.zxyjsc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.address.AddressFormActivity;
import com.quasavo.zxyjsc.module.address.AddressListActivity;
import com.quasavo.zxyjsc.module.cart.CartActivity;
import com.quasavo.zxyjsc.module.coupon.CouponListActivity;
import com.quasavo.zxyjsc.module.pay.PayActivity;
import com.quasavo.zxyjsc.module.pay.PayMsg;
import com.quasavo.zxyjsc.shared.bean.SkuAmount;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
public class CartTest {
  /**
   * Holds the data of the last EventMessage seen while registered; the cart test reads it as the
   * item count.
   */
  private Object mCartAmount;
  /**
   * The buyer's token from setUp, used for direct server calls.
   */
  private String mToken;

  @Before
  public void setUp() {
    TestSupport.reset();
    mToken = TestSupport.loginAs(TestSupport.BUYER_PHONE).token;
  }

  @Subscribe
  public void onEvent(EventMessage message) {
    mCartAmount = message.getData();
  }

  /**
   * Runs create, start and resume; unlike TestSupport.open, it adds no idle of its own.
   */
  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static ViewGroup list(Activity activity, int id) {
    return activity.findViewById(id);
  }

  /**
   * Used for views reached through a row rather than by id on the activity. It idles afterward so
   * the click's requests get their answers.
   */
  private static void tap(View view) {
    view.performClick();
    idle();
  }

  /**
   * Adds an address for the buyer through the server with only a contact name, which the pay
   * screen later shows.
   */
  private void saveAddress() {
    call("address/save", mToken, "contacts", "张三");
  }

  private static PayActivity buy(String skuId, int amount) {
    return start(PayActivity.class, new Intent().putExtra("from", "buy").putExtra("skuAmount", new SkuAmount(skuId, amount)));
  }

  /**
   * Takes the picker intent that pay just started, runs the picker with it, and taps the row at
   * index. It then hands the picker's result back to pay as RESULT_OK. The picker must be the next
   * started activity, because started() consumes it.
   */
  private static void pick(Activity pay, Class<? extends Activity> type, int index) {
    Intent intent = started(pay);
    Activity picker = start(type, intent);
    tap(list(picker, R.id.listLayout).getChildAt(index));
    shadowOf(pay).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    idle();
  }

  @Test
  public void cartSelectsChangesDeletesAndChecksOut() {
    call("cart/add", mToken, "skuId", "k1", "amount", "1");
    call("cart/add", mToken, "skuId", "k6", "amount", "2");
    EventBus.getDefault().register(this);
    Activity main = start(MainActivity.class, new Intent().putExtra("tab", "cart"));
    int cart = R.id.cartRecyclerView;
    assertEquals(2, list(main, cart).getChildCount());
    click(main, R.id.checkoutBtn);
    assertEquals("请选择商品", toast());
    click(main, R.id.itemCb);
    // k1 alone totals 129.00. Selecting the second row's store adds k6 ×2 for 176.00, which gives
    // 305.00 and ticks select-all.
    assertEquals("合计：¥129.00", text(main, R.id.cartTotalTv));
    tap(list(main, cart).getChildAt(1).findViewById(R.id.storeCb));
    assertEquals("合计：¥305.00", text(main, R.id.cartTotalTv));
    assertTrue(((CheckBox) main.findViewById(R.id.selectAllCb)).isChecked());
    // The first row's plus takes k1 to 2: 2 × 129 + 176 = 434.00. The posted count is 2 + 2 = 4.
    click(main, R.id.plusBtn);
    assertEquals("合计：¥434.00", text(main, R.id.cartTotalTv));
    assertEquals(4, mCartAmount);
    // Unticking k1 leaves k6 as the only selection, so the confirmed delete removes k6.
    click(main, R.id.itemCb);
    click(main, R.id.cartDeleteBtn);
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.wjConfirmBtn));
    click(main, R.id.selectAllCb);
    click(main, R.id.checkoutBtn);
    // Checkout sends only the selected SKU ids, here just k1.
    Intent intent = started(main);
    assertEquals("cart", intent.getStringExtra("from"));
    assertEquals(Arrays.asList("k1"), intent.getStringArrayListExtra("skuIds"));
    // A direct update asking for 999 of k1 answers 50 in data, as a Gson Double.
    assertEquals(50.0, call("cart/updateAmount", mToken, "skuId", "k1", "amount", "999").get("data"));
  }

  @Test
  public void loggedOutCartShowsLoginWithBackFromProduct() {
    // Resetting again logs out the buyer that setUp logged in.
    TestSupport.reset();
    Activity cart = start(CartActivity.class, new Intent().putExtra("from", "product"));
    assertTrue(cart.findViewById(R.id.cartLoginBtn).isShown());
    assertTrue(cart.findViewById(R.id.headerLeftIv).isShown());
  }

  @Test
  public void couponListShowsTheUsersCoupons() {
    Activity coupons = start(CouponListActivity.class, new Intent());
    assertEquals(2, list(coupons, R.id.listLayout).getChildCount());
    assertEquals("全场满50减10", text(coupons, R.id.couponTitleTv));
  }

  @Test
  public void addressListAddsEditsSetsDefaultAndDeletes() {
    Activity addresses = start(AddressListActivity.class, new Intent());
    click(addresses, R.id.addAddressBtn);
    Activity form = start(AddressFormActivity.class, started(addresses));
    click(form, R.id.saveAddressBtn);
    assertEquals("请填写完整地址", toast());
    for (int id : new int[]{R.id.contactsEt, R.id.provinceEt, R.id.cityEt, R.id.districtEt, R.id.detailEt}) {
      type(form, id, "李四");
    }
    type(form, R.id.addrPhoneEt, "13911112222");
    click(form, R.id.saveAddressBtn);
    assertTrue(form.isFinishing());
    // A second address is added through the server, and the list is then opened anew so it loads
    // both.
    saveAddress();
    addresses = start(AddressListActivity.class, new Intent());
    tap(list(addresses, R.id.listLayout).getChildAt(1).findViewById(R.id.addrDefaultTv));
    // After row 1 becomes the default, the first row's label no longer marks it as default.
    assertEquals("设为默认", text(addresses, R.id.addrDefaultTv));
    click(addresses, R.id.addrEditBtn);
    form = start(AddressFormActivity.class, started(addresses));
    type(form, R.id.detailEt, "文一路9号");
    click(form, R.id.saveAddressBtn);
    tap(list(addresses, R.id.listLayout).getChildAt(1).findViewById(R.id.addrDeleteBtn));
    // Deleting row 1 leaves one address, now marked default and carrying the edited detail.
    assertEquals(1, list(addresses, R.id.listLayout).getChildCount());
    assertEquals("默认地址", text(addresses, R.id.addrDefaultTv));
    assertTrue(text(addresses, R.id.addrDetailTv).endsWith("文一路9号"));
  }

  @Test
  public void checkoutFromCartWithNewAddressCouponAndPoints() {
    call("cart/add", mToken, "skuId", "k1", "amount", "1");
    call("cart/add", mToken, "skuId", "k6", "amount", "1");
    PayActivity pay = start(PayActivity.class, new Intent().putExtra("from", "cart")
        .putStringArrayListExtra("skuIds", new ArrayList<>(Arrays.asList("k1", "k6"))));
    // The goods come to 129 + 88 = 217.00, with k6 at 176 / 2. Confirming without an address only
    // toasts.
    click(pay, R.id.confirmBtn);
    assertEquals("请选择收货地址", toast());
    // The discount of 4.34 equals 2% of 217.00; the balance line shows the seed balance.
    assertEquals("-¥4.34", text(pay, R.id.tvRatioPrice));
    assertEquals("余额支付（当前可用1000.00）", text(pay, R.id.payBalanceTv));
    click(pay, R.id.addressLayout);
    // The address is saved before the picker screen is built, so the list it loads already holds
    // it.
    saveAddress();
    pick(pay, AddressListActivity.class, 0);
    assertEquals("收货人：张三", text(pay, R.id.contactsTv));
    assertEquals("¥8.00", text(pay, R.id.freightTv));
    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 1);
    assertEquals("最多可用405积分", text(pay, R.id.tvScoreTips));
    // 406 exceeds the 405-point limit, so the field is cleared; 100 points are worth 10.00.
    type(pay, R.id.etScore, "406");
    assertEquals("", text(pay, R.id.etScore));
    type(pay, R.id.etScore, "100");
    assertEquals("抵¥10.00", text(pay, R.id.tvScoreMoney));
    // 217.00 − 4.34 + 8.00 freight − 10.00 coupon − 10.00 points = 200.66.
    assertEquals("¥200.66", text(pay, R.id.totalTv));
    assertEquals("再买 ¥806.34，可升级为金卡会员", text(pay, R.id.tvVipUpdate));
    click(pay, R.id.ivVipUpdate);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    click(pay, R.id.payAlipayTv);
    click(pay, R.id.confirmBtn);
    assertEquals("下单成功", toast());
    // Choosing Alipay makes the sticky PayMsg carry index 1.
    assertEquals(1, EventBus.getDefault().getStickyEvent(PayMsg.class).getPayIndex());
    assertTrue(pay.isFinishing());
    Map<?, ?> order = (Map<?, ?>) call("order/getOrderByCode", mToken, "orderCode", started(pay).getStringExtra("orderCode")).get("data");
    // The stored order keeps the total in cents, so 200.66 becomes 20066. The bought lines are
    // gone from the cart.
    assertEquals(20066.0, ((Map<?, ?>) order.get("orderMain")).get("totalMoney"));
    assertTrue(((List<?>) call("cart/list", mToken).get("data")).isEmpty());
  }

  @Test
  public void extrasFreightPointRulesAndCouponResults() {
    for (String from : new String[]{null, "cart", "buy", "other"}) {
      // Without product extras, whatever from says, the screen closes with a toast.
      assertTrue(start(PayActivity.class, from == null ? new Intent() : new Intent().putExtra("from", from)).isFinishing());
      assertEquals("请选择产品", toast());
    }
    saveAddress();
    PayActivity pay = buy("k7", 1);
    // k7 cannot use points: the switch is disabled and tapping the row only toasts.
    assertFalse(pay.findViewById(R.id.switchScore).isEnabled());
    click(pay, R.id.layoutScore);
    assertEquals("当前订单无法使用积分", toast());
    click(pay, R.id.couponLayout);
    assertEquals(2, list(start(CouponListActivity.class, started(pay)), R.id.listLayout).getChildCount());
    pay = buy("k2", 2);
    // k2 ×2 ships free and has a 500-point limit.
    assertEquals("包邮", text(pay, R.id.freightTv));
    assertEquals("最多可用500积分", text(pay, R.id.tvScoreTips));
    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 1);
    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 0);
    // Picking row 1 and then row 0 leaves the coupon line reading 未使用.
    assertEquals("未使用", text(pay, R.id.couponTv));
    pay = buy("k3", 1);
    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 1);
    // For k3, coupon row 1 disables points and row 0 enables them again.
    assertFalse(pay.findViewById(R.id.switchScore).isEnabled());
    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 0);
    assertTrue(pay.findViewById(R.id.switchScore).isEnabled());
    pay = buy("k2", 1);
    type(pay, R.id.etScore, "429");
    click(pay, R.id.couponLayout);
    pick(pay, CouponListActivity.class, 1);
    // For k2 ×1, choosing coupon row 1 lowers the 429 typed points to 409.
    assertEquals("409", text(pay, R.id.etScore));
    click(pay, R.id.switchScore);
    assertEquals("¥204.62", text(pay, R.id.totalTv));
    click(pay, R.id.addressLayout);
    // An address result whose extra is null keeps the address already shown.
    shadowOf(pay).receiveResult(started(pay), Activity.RESULT_OK, new Intent().putExtra("address", (String) null));
    assertEquals("收货人：张三", text(pay, R.id.contactsTv));
  }
}
