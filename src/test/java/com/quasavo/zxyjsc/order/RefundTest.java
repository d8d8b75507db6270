package com.quasavo.zxyjsc.order;

import static com.quasavo.zxyjsc.TestSupport.*;
import static com.quasavo.zxyjsc.order.OrderDetailTest.buttons;
import static com.quasavo.zxyjsc.order.OrderDetailTest.text;
import static com.quasavo.zxyjsc.order.PayOrderTest.balance;
import static com.quasavo.zxyjsc.order.PayOrderTest.open;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.order.OrderDetailActivity;
import com.quasavo.zxyjsc.module.order.RefundExpressActivity;
import com.quasavo.zxyjsc.module.order.RefundGoodsActivity;
import com.quasavo.zxyjsc.module.order.RefundMoneyActivity;
import com.quasavo.zxyjsc.shared.component.DecimalEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {
  private static final String PAID = "D20240302001";
  private static final String SHIPPED = "D20240303001";
  private String mToken;

  @Before
  public void setUp() {
    server();
    reset();
    mToken = loginAs(BUYER_PHONE).token;
  }

  private void ownerClicks(String orderCode, int id, String status) {
    loginAs(OWNER_PHONE);
    OrderDetailActivity detail = open(OrderDetailActivity.class, orderCode);
    click(detail, id);
    assertEquals(status, text(detail, R.id.statusTv));
    mToken = loginAs(BUYER_PHONE).token;
  }

  @Test
  public void refundOfMoneyGoesBackToTheBalance() {
    RefundMoneyActivity refund = open(RefundMoneyActivity.class, PAID);
    assertEquals("最多可退 ¥219.00", text(refund, R.id.maxMoneyTv));
    DecimalEditText money = (DecimalEditText) refund.findViewById(R.id.moneyEt);
    assertEquals(21900, money.getCent());
    for (String input : new String[]{"219.01", "300", "10.555", "10.5"}) {
      money.setText("");
      money.append(input);
    }
    assertEquals("10.5", money.getText().toString());
    click(refund, R.id.submitBtn);
    assertEquals("申请已提交", toast());
    OrderDetailActivity detail = open(OrderDetailActivity.class, PAID);
    assertEquals("退款中|不想要了|¥10.50|", text(detail, R.id.statusTv) + "|" + text(detail, R.id.refundReasonValueTv)
        + "|" + text(detail, R.id.refundApplyMoneyValueTv) + "|" + buttons(detail));
    ownerClicks(PAID, R.id.tvAgressRefundMoney, "已退款");
    assertEquals(100000.0 + 1050, balance(mToken));
    detail = open(OrderDetailActivity.class, PAID);
    assertEquals(View.VISIBLE, detail.findViewById(R.id.refundMoneyLayout).getVisibility());
    assertEquals("¥10.50", text(detail, R.id.refundMoneyValueTv));
  }

  @Test
  public void returnOfGoodsWithExpress() {
    RefundGoodsActivity refund = open(RefundGoodsActivity.class, SHIPPED);
    assertEquals("最多可退 ¥248.00", text(refund, R.id.maxMoneyTv));
    assertEquals(1, ((RecyclerView) refund.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    click(refund, R.id.submitBtn);
    ownerClicks(SHIPPED, R.id.tvAgressRefundGoods, "待寄回商品");
    OrderDetailActivity detail = open(OrderDetailActivity.class, SHIPPED);
    assertEquals("填写退货物流", buttons(detail));
    RefundExpressActivity express = open(RefundExpressActivity.class, SHIPPED);
    type(express, R.id.expressNameEt, "顺丰速运");
    click(express, R.id.submitBtn);
    assertEquals("请填写快递公司和快递单号", toast());
    type(express, R.id.expressCodeEt, "SF77");
    click(express, R.id.submitBtn);
    detail = open(OrderDetailActivity.class, SHIPPED);
    assertEquals("商品已寄回|SF77", text(detail, R.id.statusTv) + "|" + text(detail, R.id.refundExpressCodeValueTv));
    ownerClicks(SHIPPED, R.id.tvReceiveRefundGodds, "已退款");
    assertEquals(100000.0 + 24800, balance(mToken));
  }

  @Test
  public void changesInTheWrongStatusOrOverTheMostAreRefused() {
    String owner = loginAs(OWNER_PHONE).token;
    assertEquals("订单当前状态为待发货，不能进行此操作", call("refund/agreeMoney", owner, "orderCode", PAID).get("message"));
    assertEquals("无权操作该订单", call("order/ship", mToken, "orderCode", PAID, "expressName", "a", "expressCode", "b")
        .get("message"));
    assertEquals("退款金额应在0.01到248.00元之间", call("refund/goods", mToken, "orderCode", SHIPPED, "reason", "其他",
        "money", "24801").get("message"));
    assertEquals("订单当前状态为待收货，不能进行此操作", call("refund/money", mToken, "orderCode", SHIPPED, "reason", "其他",
        "money", "100").get("message"));
    assertEquals("订单当前状态为待付款，不能进行此操作", call("comment/add", mToken, "orderCode", "D20240301001")
        .get("message"));
  }
}
