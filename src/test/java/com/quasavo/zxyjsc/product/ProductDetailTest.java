/*
 * Robolectric test of ProductDetailActivity, run as the buyer. It first opens the screen for SKU
 * k99 and taps its action views with no assertion, so that step only requires that no click
 * throws. It then checks the price, store and tag text for k1 and k6, the back button and the
 * favourite toggle. It also checks which dialog each buy action opens, and that the cart button
 * starts an intent with tab=cart while finishing the screen.
 */
package com.quasavo.zxyjsc.product;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.open;
import static com.quasavo.zxyjsc.TestSupport.started;
import static com.quasavo.zxyjsc.product.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.product.ProductDetailActivity;
import com.quasavo.zxyjsc.shared.component.dialog.ProductVerifyDialog;
import com.quasavo.zxyjsc.shared.component.dialog.SkuSelectorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

  @Before
  public void setUp() {
    TestSupport.reset();
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
  }

  @Test
  public void showsPriceRowsAndItsActionsWork() {
    ProductDetailActivity missing = open(ProductDetailActivity.class, "skuId", "k99");
    // Nothing is asserted here, so this loop passes as long as each click on the k99 screen
    // returns without an exception.
    for (int id : new int[]{R.id.skuInfoTv, R.id.addToCartBtn, R.id.buyNowBtn, R.id.productAuthLayout}) {
      click(missing, id);
    }
    ProductDetailActivity normal = open(ProductDetailActivity.class, "skuId", "k1");
    View root = normal.getWindow().getDecorView();
    // One joined assertion covers three views: ¥129.00 from retailPriceTv, then whatever text()
    // gives for instantLayout, then the store name, separated by single spaces.
    assertEquals("¥129.00 (hidden) 老王优选", text(root, R.id.retailPriceTv) + " " + text(root, R.id.instantLayout)
        + " " + text(root, R.id.storeNameTv));
    click(normal, R.id.backBtn);
    assertTrue(normal.isFinishing());
    ProductDetailActivity activity = open(ProductDetailActivity.class, "skuId", "k6");
    root = activity.getWindow().getDecorView();
    // For k6 the roles swap: instantPriceTv holds ¥88.00, and priceLayout gives the "(hidden)"
    // that instantLayout gave for k1.
    assertEquals("¥88.00 (hidden)", text(root, R.id.instantPriceTv) + " " + text(root, R.id.priceLayout));
    assertTrue(text(root, R.id.tagTextView).endsWith("每日坚果礼盒 30包"));
    click(activity, R.id.favBtn);
    assertTrue(activity.findViewById(R.id.favBtn).isSelected());
    click(activity, R.id.favBtn);
    assertFalse(activity.findViewById(R.id.favBtn).isSelected());
    for (int id : new int[]{R.id.skuInfoTv, R.id.addToCartBtn, R.id.buyNowBtn, R.id.productAuthLayout}) {
      click(activity, id);
      // Only productAuthLayout opens a ProductVerifyDialog; each of the other three taps must
      // leave a SkuSelectorDialog as the latest dialog.
      assertEquals(id == R.id.productAuthLayout ? ProductVerifyDialog.class : SkuSelectorDialog.class,
          ShadowDialog.getLatestDialog().getClass());
    }
    click(activity, R.id.cartBtn);
    assertEquals("cart", started(activity).getStringExtra("tab"));
    assertTrue(activity.isFinishing());
  }
}
