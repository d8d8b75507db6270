/*
 * Rows are read from each RecyclerView by adapter position, and their shown texts and started
 * intents are checked. The tall w400dp-h1200dp configuration leaves room for the rows the tests
 * read. findViewHolderForAdapterPosition finds only rows that are laid out.
 */
package com.quasavo.zxyjsc.product;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.open;
import static com.quasavo.zxyjsc.TestSupport.started;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.instant.MsgInstant;
import com.quasavo.zxyjsc.module.page.CustomPageActivity;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.module.product.ProductCommentListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list screens: home, a store's page, a product's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class HomeTest {

  @Before
  public void setUp() {
    TestSupport.reset();
  }

  /** The text of a shown view; "(hidden)" when it is not shown. */
  static String text(View root, int id) {
    View view = root.findViewById(id);
    // isShown also checks every ancestor, so a view inside a hidden parent reads as (hidden). Only
    // shown views are cast, and they must be TextViews.
    return !view.isShown() ? "(hidden)" : ((TextView) view).getText().toString();
  }

  static View row(Activity activity, int listId, int position) {
    // Precondition: the row at this position must be laid out, or no view holder is found.
    return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void homeListsProductsAndFlashSaleRowBuysAtOnce() {
    MainActivity activity = open(MainActivity.class, "tab", "home");
    // Row 0 is a regular product: name and price are shown, instant-buy is hidden, and tapping the
    // row opens sku k1.
    View normal = row(activity, R.id.productRecyclerView, 0);
    assertEquals("玻尿酸保湿面霜 50ml ¥129.00 (hidden)", text(normal, R.id.tvName) + " " + text(normal, R.id.tvPrice)
        + " " + text(normal, R.id.btnInstantBuy));
    normal.performClick();
    assertEquals("k1", started(activity).getStringExtra("skuId"));
    // p4 starts in 2030, p3 runs until 2030
    View notStarted = row(activity, R.id.productRecyclerView, 3);
    assertEquals("即将开抢 2030-06-01 10:00:00 (hidden)", text(notStarted, R.id.tvFlashSale) + " "
        + text(notStarted, R.id.btnInstantBuy));
    // The instant-buy button of the running flash-sale row opens NewProductDetailActivity for k6.
    // It also posts a sticky MsgInstant with action 2.
    View running = row(activity, R.id.productRecyclerView, 2);
    assertEquals("限时抢购", text(running, R.id.tvFlashSale));
    running.findViewById(R.id.btnInstantBuy).performClick();
    Intent intent = started(activity);
    assertEquals(NewProductDetailActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("k6", intent.getStringExtra("skuId"));
    assertEquals(2, EventBus.getDefault().getStickyEvent(MsgInstant.class).getAction());
  }

  @Test
  public void storePageShowsStoreAndItsProducts() {
    CustomPageActivity activity = open(CustomPageActivity.class, "pageId", "s1");
    // The store name sits in the page header, so it is searched from the decor view.
    assertEquals("老王优选", text(activity.getWindow().getDecorView(), R.id.tvStoreName));
    row(activity, R.id.productRecyclerView, 1).performClick();
    assertEquals("k3", started(activity).getStringExtra("skuId"));
    // The store-info button shows storeInfoView with the store's address filled in.
    click(activity, R.id.btnStoreInfo);
    assertEquals("杭州市西湖区文三路88号", text(activity.findViewById(R.id.storeInfoView), R.id.tvAddress));
  }

  @Test
  public void commentListShowsCommentsWithImages() {
    Activity activity = open(ProductCommentListActivity.class, "id", "p1");
    // The adapter holds two items; the row at position 1 shows the commenter's name and two
    // images.
    assertEquals(2, ((RecyclerView) activity.findViewById(R.id.commentRecyclerView)).getAdapter().getItemCount());
    View first = row(activity, R.id.commentRecyclerView, 1);
    assertEquals("小美", text(first, R.id.tvCommentName));
    assertEquals(2, ((ViewGroup) first.findViewById(R.id.layoutCommentNineImages)).getChildCount());
  }
}
