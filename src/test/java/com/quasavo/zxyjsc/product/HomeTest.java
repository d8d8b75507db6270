package com.quasavo.zxyjsc.product;

import static com.quasavo.zxyjsc.TestSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.instant.MsgInstant;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class HomeTest {

  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
  }

  static View row(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void homeListsProductsAndFlashSaleRowBuysAtOnce() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    TestSupport.idle();
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.productRecyclerView);
    assertEquals(5, list.getAdapter().getItemCount());
    assertEquals("玻尿酸保湿面霜 50ml", text(row(list, 0), R.id.tvName));
    assertEquals("¥129.00", text(row(list, 0), R.id.tvPrice));
    assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnInstantBuy).getVisibility());

    row(list, 0).performClick();
    assertEquals("k1", started(activity).getStringExtra("skuId"));

    // p3: the sale runs until 2030; p4: it starts in 2030
    View running = row(list, 2);
    assertEquals("限时抢购", text(running, R.id.tvFlashSale));
    View notStarted = row(list, 3);
    assertEquals(View.GONE, notStarted.findViewById(R.id.btnInstantBuy).getVisibility());
    assertEquals("即将开抢 2030-06-01 10:00:00", text(notStarted, R.id.tvFlashSale));

    running.findViewById(R.id.btnInstantBuy).performClick();
    Intent intent = started(activity);
    assertEquals(NewProductDetailActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("k6", intent.getStringExtra("skuId"));
    assertEquals(2, EventBus.getDefault().getStickyEvent(MsgInstant.class).getAction());
  }
}
