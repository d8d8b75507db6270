package com.quasavo.zxyjsc.order;

import static com.quasavo.zxyjsc.TestSupport.*;
import static com.quasavo.zxyjsc.order.PayOrderTest.balance;
import static com.quasavo.zxyjsc.order.PayOrderTest.open;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.order.OrderCommentActivity;
import com.quasavo.zxyjsc.module.order.OrderDetailActivity;
import com.quasavo.zxyjsc.module.order.OrderListActivity;
import com.quasavo.zxyjsc.shared.component.StarField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
  private String mToken;

  @Before
  public void setUp() {
    server();
    reset();
    mToken = loginAs(BUYER_PHONE).token;
  }

  /** The texts of the visible buttons at the bottom, joined by "|". */
  static String buttons(OrderDetailActivity activity) {
    LinearLayout bottom = (LinearLayout) activity.findViewById(R.id.orderBottomLayout);
    StringBuilder texts = new StringBuilder();
    for (int i = 0; i < bottom.getChildCount(); i++) {
      if (bottom.getChildAt(i).getVisibility() == View.VISIBLE) {
        texts.append(texts.length() == 0 ? "" : "|").append(((TextView) bottom.getChildAt(i)).getText());
      }
    }
    return texts.toString();
  }

  static String text(android.app.Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void buttonsByStatusForBuyerAndStoreOwner() {
    String[] codes = {"D20240301001", "D20240302001", "D20240303001", "D20240304001", "D20240305001"};
    String[] buyer = {"取消订单|去支付", "申请退款", "申请退货|查看物流|确认收货", "申请退货|查看物流|评价", ""};
    String[] owner = {"", "发货", "查看物流", "查看物流", ""};
    for (int i = 0; i < codes.length; i++) {
      assertEquals(buyer[i], buttons(open(OrderDetailActivity.class, codes[i])));
    }
    loginAs(OWNER_PHONE);
    for (int i = 0; i < codes.length; i++) {
      assertEquals(owner[i], buttons(open(OrderDetailActivity.class, codes[i])));
    }
    assertEquals(View.GONE, open(OrderDetailActivity.class, codes[0]).findViewById(R.id.orderBottomLayout).getVisibility());
  }

  @Test
  public void showsTheOrderAndCancelsIt() {
    OrderDetailActivity detail = open(OrderDetailActivity.class, "D20240303001");
    assertEquals("待收货|收货人：小美|¥258.00|¥10.00|使用100积分，抵扣¥10.00|¥258.00|余额支付", text(detail, R.id.statusTv)
        + "|" + text(detail, R.id.contactsTv) + "|" + text(detail, R.id.productTotalTv) + "|" + text(detail, R.id.freightTv)
        + "|" + text(detail, R.id.tvScore) + "|" + text(detail, R.id.payMoneyTv) + "|" + text(detail, R.id.payWayTv));
    assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    click(detail, R.id.itemViewExpressBtn);
    assertEquals("快递公司：顺丰速运\n快递单号：SF1001",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wjContentTv)).getText().toString());

    detail = open(OrderDetailActivity.class, "D20240301001");
    click(detail, R.id.itemPayBtn);
    Intent pay = started(detail);
    assertEquals(12900L, pay.getLongExtra("price", 0));
    click(detail, R.id.itemCancelBtn);
    assertEquals("订单已取消", toast());
    assertEquals("已取消", text(detail, R.id.statusTv));
  }

  @Test
  public void ownerShipsAndBuyerConfirmsReceipt() {
    String owner = loginAs(OWNER_PHONE).token;
    Object before = balance(owner);
    OrderDetailActivity detail = open(OrderDetailActivity.class, "D20240302001");
    click(detail, R.id.itemShit);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.expressNameEt)).setText("中通快递");
    ((EditText) dialog.findViewById(R.id.expressCodeEt)).setText("ZT9");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("已发货", toast());
    assertEquals("待收货", text(detail, R.id.statusTv));

    loginAs(BUYER_PHONE);
    detail = open(OrderDetailActivity.class, "D20240302001");
    click(detail, R.id.orderFinishBtn);
    assertEquals("待评价", text(detail, R.id.statusTv));
    assertEquals((Double) before + 21900, balance(owner));
  }

  @Test
  public void listsOrdersByTabFamilyAndShip() {
    OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
        new Intent().putExtra("type", "unpay")).setup().get();
    RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
    assertEquals(1, rows.getAdapter().getItemCount());
    LinearLayout tabs = (LinearLayout) list.findViewById(R.id.tabLayout);
    tabs.getChildAt(0).performClick();
    idle();
    assertEquals(4, rows.getAdapter().getItemCount());
    tabs.getChildAt(5).performClick();
    idle();
    assertEquals(View.VISIBLE, list.findViewById(R.id.emptyTv).getVisibility());
    String[][] cases = {{"family", BUYER_PHONE, "D20240305001"}, {"ship", OWNER_PHONE, "D20240302001"}};
    for (String[] c : cases) {
      loginAs(c[1]);
      list = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("type", c[0])).setup().get();
      rows = (RecyclerView) list.findViewById(R.id.recyclerView);
      rows.measure(0, 0);
      rows.layout(0, 0, 480, 2000);
      assertEquals(1, rows.getAdapter().getItemCount());
      rows.getChildAt(0).performClick();
      assertEquals(c[2], started(list).getStringExtra("orderCode"));
    }
  }

  @Test
  public void commentsOnEveryProductOfAReceivedOrder() {
    OrderCommentActivity comment = open(OrderCommentActivity.class, "D20240304001");
    LinearLayout layout = (LinearLayout) comment.findViewById(R.id.commentLayout);
    assertEquals(2, layout.getChildCount());
    StarField stars = (StarField) layout.getChildAt(0);
    stars.findViewById(R.id.star2Iv).performClick();
    assertEquals(3, stars.getValue());
    click(comment, R.id.submitBtn);
    assertEquals("请填写评价内容", toast());
    type(comment, R.id.contentEt, "好用");
    click(comment, R.id.submitBtn);
    assertEquals("评价成功", toast());
    Map<?, ?> first = (Map<?, ?>) ((List<?>) ((Map<?, ?>) call("product/getProductComment", mToken,
        "productId", "p1").get("data")).get("list")).get(0);
    assertEquals("小美|3.0|规格:50ml", first.get("nickName") + "|" + first.get("star") + "|" + first.get("properties"));
    assertEquals("已完成", text(open(OrderDetailActivity.class, "D20240304001"), R.id.statusTv));
  }
}
