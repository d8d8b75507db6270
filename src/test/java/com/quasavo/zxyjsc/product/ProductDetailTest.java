package com.quasavo.zxyjsc.product;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.product.ProductCommentListActivity;
import com.quasavo.zxyjsc.module.product.ProductDetailActivity;
import com.quasavo.zxyjsc.shared.component.dialog.ProductVerifyDialog;
import com.quasavo.zxyjsc.shared.component.dialog.SkuSelectorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
  }

  static <T extends Activity> T open(Class<T> type, String key, String value) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    TestSupport.idle();
    return activity;
  }

  private static String text(Activity activity, int id) {
    return HomeTest.text(activity.getWindow().getDecorView(), id);
  }

  @Test
  public void olderDetailShowsFlashSaleSkuAndItsActions() {
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
    ProductDetailActivity activity = open(ProductDetailActivity.class, "skuId", "k6");
    assertTrue(text(activity, R.id.tagTextView).contains("每日坚果礼盒 30包"));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.instantLayout).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.priceLayout).getVisibility());
    assertEquals("¥88.00", text(activity, R.id.instantPriceTv));

    click(activity, R.id.favBtn);
    assertTrue(activity.findViewById(R.id.favBtn).isSelected());
    click(activity, R.id.favBtn);
    assertFalse(activity.findViewById(R.id.favBtn).isSelected());

    for (int id : new int[]{R.id.skuInfoTv, R.id.addToCartBtn, R.id.buyNowBtn}) {
      click(activity, id);
      assertTrue(ShadowDialog.getLatestDialog() instanceof SkuSelectorDialog);
      ShadowDialog.getLatestDialog().dismiss();
    }
    click(activity, R.id.productAuthLayout);
    assertTrue(ShadowDialog.getLatestDialog() instanceof ProductVerifyDialog);
    ShadowDialog.getLatestDialog().dismiss();

    click(activity, R.id.cartBtn);
    assertEquals("cart", started(activity).getStringExtra("tab"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void normalSkuShowsPriceRowAndStore() {
    ProductDetailActivity activity = open(ProductDetailActivity.class, "skuId", "k1");
    assertEquals(View.GONE, activity.findViewById(R.id.instantLayout).getVisibility());
    assertEquals("¥129.00", text(activity, R.id.retailPriceTv));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.storeCard).getVisibility());
    click(activity, R.id.backBtn);
    assertTrue(activity.isFinishing());

    open(ProductDetailActivity.class, "skuId", "");
    assertEquals("参数错误", TestSupport.toast());
  }

  @Test
  public void commentListShowsCommentsWithImages() {
    Activity activity = open(ProductCommentListActivity.class, "id", "p1");
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.commentRecyclerView);
    assertEquals(2, list.getAdapter().getItemCount());
    View first = HomeTest.row(list, 1);
    assertEquals("小美", HomeTest.text(first, R.id.tvCommentName));
    assertEquals(2, ((ViewGroup) first.findViewById(R.id.layoutCommentNineImages)).getChildCount());
  }
}
