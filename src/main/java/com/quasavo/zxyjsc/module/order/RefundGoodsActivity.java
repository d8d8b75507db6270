package com.quasavo.zxyjsc.module.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.order.adapter.OrderProductAdapter;
import com.quasavo.zxyjsc.shared.bean.Order;

import butterknife.BindView;

/** The buyer returns the goods of a shipped or received order (extra orderCode). */
public class RefundGoodsActivity extends RefundMoneyActivity {
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  {
    mTitle = "申请退货";
    mUrl = "refund/goods";
    mReasons = new String[]{"质量问题", "商品与描述不符", "发错货", "其他"};
  }

  /** The freight of goods already sent is not refunded. */
  @Override
  protected void onOrderLoaded(Order order) {
    showMax(order.orderMain.totalMoney - order.orderMain.freight);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(new OrderProductAdapter(order.products));
  }
}
