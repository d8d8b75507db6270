package com.quasavo.zxyjsc.product;

import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.started;
import static com.quasavo.zxyjsc.product.HomeTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.page.CustomPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CustomPageTest {

  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
  }

  @Test
  public void storePageShowsStoreAndItsProducts() {
    CustomPageActivity activity = ProductDetailTest.open(CustomPageActivity.class, "pageId", "s1");
    assertEquals("老王优选", text(activity.getWindow().getDecorView(), R.id.tvStoreName));
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.productRecyclerView);
    assertEquals(3, list.getAdapter().getItemCount());
    HomeTest.row(list, 1).performClick();
    assertEquals("k3", started(activity).getStringExtra("skuId"));

    View info = activity.findViewById(R.id.storeInfoView);
    click(activity, R.id.btnStoreInfo);
    assertEquals(View.VISIBLE, info.getVisibility());
    assertEquals("杭州市西湖区文三路88号", text(info, R.id.tvAddress));
  }
}
