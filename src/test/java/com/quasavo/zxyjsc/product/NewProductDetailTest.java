package com.quasavo.zxyjsc.product;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.component.DragScrollDetailsLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewProductDetailTest {

  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
  }

  static NewProductDetailActivity open(String skuId) {
    return Robolectric.buildActivity(NewProductDetailActivity.class,
        new Intent().putExtra("skuId", skuId)).setup().get();
  }

  static String text(View root, int id) {
    View view = root.findViewById(id);
    return view.getVisibility() != View.VISIBLE ? "(hidden)"
        : view instanceof TextView ? ((TextView) view).getText().toString() : "(shown)";
  }

  static void tap(View root, int id) {
    root.findViewById(id).performClick();
    TestSupport.idle();
  }

  static View dialogView() {
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  static void drag(View view, float fromY, float toY) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
    for (int i = 1; i <= 4; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    TestSupport.idle();
  }

  static void tapText(View root, String text) {
    ArrayList<View> found = new ArrayList<>();
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    View view = found.get(0);
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    view.performClick();
    TestSupport.idle();
  }

  @Test
  public void showsProductAndAddsChosenSkuToCart() {
    NewProductDetailActivity a = open("k1");
    View root = a.getWindow().getDecorView();
    assertEquals(" 包邮   进口  玻尿酸保湿面霜 50ml", text(root, R.id.tvTagTitle));
    assertEquals("¥129.00", text(root, R.id.tvRetailPrice));
    assertEquals("面霜满100减20", text(root, R.id.tvCoupon));
    assertEquals("面霜旅行装 10ml", text(root, R.id.tvPresents));
    assertEquals("七天退换", text(root, R.id.tvProductAuth3));
    assertEquals("商品评价（2）", text(root, R.id.tvCommentCount));
    assertEquals("老王优选", text(root, R.id.storeNameTv));
    click(a, R.id.addToCartBtn);
    Dialog selector = ShadowDialog.getLatestDialog();
    View dialog = dialogView();
    assertEquals("(hidden)", text(dialog, R.id.skuBuyBtn));
    tapText(dialog, "100ml");
    assertEquals("¥219.00", text(dialog, R.id.skuPriceTv));
    assertEquals("库存：20件", text(dialog, R.id.skuStockTv));
    tap(dialog, R.id.plusBtn);
    tap(dialog, R.id.plusBtn);
    tap(dialog, R.id.skuCartBtn);
    assertEquals("已加入购物车", toast());
    assertEquals("3", text(root, R.id.cartBtnBadgeTv));
    assertFalse(selector.isShowing());
  }

  @Test
  public void flashSaleAndSoldOutSwapTheBuyButtons() {
    View running = open("k6").getWindow().getDecorView();
    assertEquals("抢购中", text(running, R.id.flashStatusTv));
    assertEquals("(hidden)", text(running, R.id.layoutPrice));
    NewProductDetailActivity a = open("k7");
    assertEquals("未开始", text(a.getWindow().getDecorView(), R.id.flashStatusTv));
    click(a, R.id.tvSkuInfo);
    assertEquals("暂不可购买", text(dialogView(), R.id.skuCartBtn));
    View soldOut = open("k5").getWindow().getDecorView();
    assertEquals("已告罄", text(soldOut, R.id.tvBottomNoAdd));
    assertEquals("(hidden)", text(soldOut, R.id.buyNowBtn));
  }

  @Test
  public void dragShowsDetailsAndPullOpensFootprints() {
    open("k3");
    NewProductDetailActivity a = open("k1");
    DragScrollDetailsLayout layout = a.findViewById(R.id.layoutDragScroll);
    View refresh = a.findViewById(R.id.refreshLayout);
    ((ScrollView) layout.getChildAt(0)).scrollTo(0, 100000);
    drag(refresh, 300, 50);
    assertEquals(View.VISIBLE, a.findViewById(R.id.layoutTitle).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.shareBtn).getVisibility());
    drag(refresh, 50, 300);
    assertEquals(View.GONE, a.findViewById(R.id.layoutTitle).getVisibility());
    ((ScrollView) layout.getChildAt(0)).scrollTo(0, 0);
    drag(refresh, 50, 350);
    View dialog = dialogView();
    assertEquals("我的足迹 (1/2)", text(dialog, R.id.zujiTitleTv));
    tapText(dialog, "纯棉短袖T恤 红 M");
    assertEquals("k3", TestSupport.started(a).getStringExtra("skuId"));
  }
}
