/*
 * Robolectric tests cover the product detail screen, opened by sku id as the buyer, and provide
 * the helpers that ProductDetailRulesTest imports. Dialog checks go through the decor view of the
 * latest dialog. tap and tapText idle the main looper after clicking, so posted work runs before
 * assertions. drag feeds a whole touch gesture to the pull layout, which moves between the
 * product, its details and the footprint list.
 */
package com.quasavo.zxyjsc.product;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static com.quasavo.zxyjsc.product.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewProductDetailTest {

  @Before
  public void setUp() {
    TestSupport.reset();
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
  }

  static NewProductDetailActivity open(String skuId) {
    return TestSupport.open(NewProductDetailActivity.class, "skuId", skuId);
  }

  static View root(NewProductDetailActivity activity) {
    return activity.getWindow().getDecorView();
  }

  static View dialogView() {
    // Reads the most recently shown dialog, so call it right after the click that opens one.
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  static void tap(View root, int id) {
    // Idling after the click lets work posted to the main looper finish before the caller checks
    // anything.
    root.findViewById(id).performClick();
    TestSupport.idle();
  }

  /** Taps the clickable view showing the text, or its clickable parent. */
  static void tapText(View root, String text) {
    ArrayList<View> found = new ArrayList<>();
    // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case. The
    // first match is used, so the text should be unique under root.
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    View view = found.get(0);
    // Labels inside list items may have no listener of their own, so the walk climbs to the
    // nearest ancestor that has one.
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    view.performClick();
    TestSupport.idle();
  }

  private static void drag(View view, float fromY, float toY) {
    // All events share one timestamp; only y changes.
    long t = SystemClock.uptimeMillis();
    for (int i = 0; i <= 5; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      // i = 0 is DOWN at fromY, i = 1 to 4 are MOVEs in quarter steps, and i = 5 is UP, held at
      // toY by min(i, 4). From 300 to 50, y runs 300, 237.5, 175, 112.5, 50, 50, while x stays at
      // 100.
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, fromY + (toY - fromY) * Math.min(i, 4) / 4, 0));
    }
    TestSupport.idle();
  }

  @Test
  public void showsProductAndAddsChosenSkuToCart() {
    // k99 is not in the data; clicking share, sku info and the auth row on that screen must not
    // throw.
    NewProductDetailActivity missing = open("k99");
    for (int id : new int[]{R.id.shareBtn, R.id.tvSkuInfo, R.id.productAuthLayout}) {
      click(missing, id);
    }
    NewProductDetailActivity a = open("k1");
    // Joins the tag title, price, coupon, gift, third assurance, comment count and store name with
    // spaces; the leading spaces come from the tag title's own text.
    assertEquals(" 包邮   进口  玻尿酸保湿面霜 50ml ¥129.00 面霜满100减20 面霜旅行装 10ml 七天退换 商品评价（2） 老王优选",
        String.join(" ", text(root(a), R.id.tvTagTitle), text(root(a), R.id.tvRetailPrice), text(root(a), R.id.tvCoupon),
            text(root(a), R.id.tvPresents), text(root(a), R.id.tvProductAuth3), text(root(a), R.id.tvCommentCount),
            text(root(a), R.id.storeNameTv)));
    click(a, R.id.addToCartBtn);
    Dialog selector = ShadowDialog.getLatestDialog();
    View dialog = dialogView();
    // Opened from add-to-cart, the selector hides its buy button.
    assertEquals("(hidden)", text(dialog, R.id.skuBuyBtn));
    // Choosing the 100ml spec updates the price and stock lines.
    tapText(dialog, "100ml");
    assertEquals("¥219.00 库存：20件", text(dialog, R.id.skuPriceTv) + " " + text(dialog, R.id.skuStockTv));
    // Two taps on plus raise the amount from 1 to 3, which the cart badge then shows.
    tap(dialog, R.id.plusBtn);
    tap(dialog, R.id.plusBtn);
    tap(dialog, R.id.skuCartBtn);
    assertEquals("已加入购物车", toast());
    assertEquals("3", text(root(a), R.id.cartBtnBadgeTv));
    // Adding to the cart also closes the selector.
    assertFalse(selector.isShowing());
  }

  @Test
  public void flashSaleAndSoldOutSwapTheBuyButtons() {
    View running = root(open("k6"));
    // During a running sale (k6), the flash label shows and the regular price layout hides.
    assertEquals("抢购中 (hidden)", text(running, R.id.flashStatusTv) + " " + text(running, R.id.layoutPrice));
    NewProductDetailActivity a = open("k7");
    assertEquals("未开始", text(root(a), R.id.flashStatusTv));
    click(a, R.id.tvSkuInfo);
    // Before the sale starts (k7), the selector's cart button reads as not purchasable.
    assertEquals("暂不可购买", text(dialogView(), R.id.skuCartBtn));
    View soldOut = root(open("k5"));
    // Sold out (k5), the sold-out label shows and buy-now is hidden.
    assertEquals("已告罄 (hidden)", text(soldOut, R.id.tvBottomNoAdd) + " " + text(soldOut, R.id.buyNowBtn));
  }

  @Test
  public void dragShowsDetailsAndPullOpensFootprints() {
    // Opening k3 first records it in the footprints, so the footprint dialog later lists it.
    open("k3");
    NewProductDetailActivity a = open("k1");
    View refresh = a.findViewById(R.id.refreshLayout);
    View upper = ((ViewGroup) a.findViewById(R.id.layoutDragScroll)).getChildAt(0);
    // Scrolled to the bottom, an upward drag moves on to the details page, which shows its title
    // and hides share.
    upper.scrollTo(0, 100000);
    drag(refresh, 300, 50);
    assertEquals("图文详情 (hidden)", text(root(a), R.id.headerTitleTv) + " " + text(root(a), R.id.shareBtn));
    // Dragging down goes back to the product.
    drag(refresh, 50, 300);
    assertEquals("(hidden)", text(root(a), R.id.headerTitleTv));
    // At the top, pulling down 300 pixels opens the footprint dialog.
    upper.scrollTo(0, 0);
    drag(refresh, 50, 350);
    View dialog = dialogView();
    assertEquals("我的足迹 (1/2)", text(dialog, R.id.zujiTitleTv));
    // Tapping the k3 entry opens its detail.
    tapText(dialog, "纯棉短袖T恤 红 M");
    assertEquals("k3", TestSupport.started(a).getStringExtra("skuId"));
  }
}
