/*
 * Robolectric tests check detail-screen rules: the flash-sale countdown label on its own, amount
 * limits in the sku selector, the cart badge, the favourite toggle and one-time coupons. Each test
 * resets the data and logs in as the buyer. The tests reuse NewProductDetailTest's open, tap,
 * tapText and dialogView, so the idling and latest-dialog rules of those helpers apply here. Time
 * moves only by idling the main looper for a set duration.
 */
package com.quasavo.zxyjsc.product;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static com.quasavo.zxyjsc.product.HomeTest.text;
import static com.quasavo.zxyjsc.product.NewProductDetailTest.dialogView;
import static com.quasavo.zxyjsc.product.NewProductDetailTest.open;
import static com.quasavo.zxyjsc.product.NewProductDetailTest.root;
import static com.quasavo.zxyjsc.product.NewProductDetailTest.tap;
import static com.quasavo.zxyjsc.product.NewProductDetailTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.component.FlashSaleLabel;
import com.quasavo.zxyjsc.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailRulesTest {

  @Before
  public void setUp() {
    TestSupport.reset();
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
  }

  @Test
  public void countdownGoesFromNotStartedToRunningToEnded() {
    FlashSaleLabel label = new FlashSaleLabel(RuntimeEnvironment.getApplication(), null);
    // An array, so the lambda can count its calls.
    int[] finished = {0};
    label.setOnFinishListener(() -> finished[0]++);
    long now = new Date().getTime();
    // The sale starts 2 s from now and ends 5 s from now.
    label.setData("¥1.00", new Date(now + 2000), new Date(now + 5000));
    assertEquals("未开始", label.getStatusStr());
    // At 2.5 s the sale is running, and the countdown reads 00:00:03.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertTrue(label.isSale());
    assertEquals("00:00:03", ((TextView) label.findViewById(R.id.flashCountDown)).getText().toString());
    // At 5.5 s the sale has ended, and the finish listener ran exactly once.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    assertEquals("已结束", label.getStatusStr());
    assertEquals(1, finished[0]);
  }

  @Test
  public void selectorKeepsAmountWithinStockAndRefusesSoldOut() {
    click(open("k4"), R.id.buyNowBtn);
    View dialog = dialogView();
    // Minus at 1 leaves the amount at 1.
    tap(dialog, R.id.minusBtn);
    assertEquals("1", text(dialog, R.id.valueTv));
    // Tapping the amount opens a number input; 99 is confirmed with the dialog's positive button,
    // button1.
    tap(dialog, R.id.valueTv);
    AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) input.findViewById(R.id.numberInputEt)).setText("99");
    tap(input.getWindow().getDecorView(), android.R.id.button1);
    // Neither the typed 99 nor the following plus brings the amount above 8.
    tap(dialog, R.id.plusBtn);
    assertEquals("8", text(dialog, R.id.valueTv));
    // Picking blue sets the chosen label to 颜色:蓝 尺码:L and the amount to 1.
    tapText(dialog, "蓝");
    assertEquals("已选：颜色:蓝 尺码:L 1", text(dialog, R.id.skuChosenTv) + " " + text(dialog, R.id.valueTv));
    // Buying that combination is refused with a sold-out toast.
    tap(dialog, R.id.skuBuyBtn);
    assertEquals("已告罄", toast());
  }

  @Test
  public void badgeShows99PlusAndHidesAtZero() {
    NewProductDetailActivity a = open("k1");
    // Counts above 99 show as 99+, and zero hides the badge.
    EventBus.getDefault().post(new EventMessage(Event.cartAmountUpdate, 100));
    assertEquals("99+", text(root(a), R.id.cartBtnBadgeTv));
    EventBus.getDefault().post(new EventMessage(Event.cartAmountUpdate, 0));
    assertEquals("(hidden)", text(root(a), R.id.cartBtnBadgeTv));
  }

  @Test
  public void favouriteTogglesAndKeepsItsStateOnReopening() {
    // The toggle is kept: a fresh k2 screen shows it selected, and after unselecting, a fresh
    // screen shows it unselected.
    click(open("k2"), R.id.favBtn);
    NewProductDetailActivity a = open("k2");
    assertTrue(a.findViewById(R.id.favBtn).isSelected());
    click(a, R.id.favBtn);
    assertFalse(open("k2").findViewById(R.id.favBtn).isSelected());
  }

  @Test
  public void couponIsReceivedOnce() {
    NewProductDetailActivity a = open("k1");
    for (String expected : new String[]{"领取成功", "您已领取过该优惠券"}) {
      // The same coupon is received twice: the first time succeeds, and the second reports it was
      // already received.
      click(a, R.id.ivReceviceCoupon);
      tap(dialogView(), R.id.couponReceiveBtn);
      assertEquals(expected, toast());
    }
  }
}
