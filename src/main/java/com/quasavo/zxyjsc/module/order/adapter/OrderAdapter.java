package com.quasavo.zxyjsc.module.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.EventUtil;

import java.util.ArrayList;
import java.util.List;

/** Order rows: store, status, products and total; a tap opens the order detail. */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<Order> mItems = new ArrayList<>();

  public void setItems(List<Order> items) {
    mItems = items;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_order, parent, false)) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final Order.OrderMain main = mItems.get(position).orderMain;
    ((TextView) holder.itemView.findViewById(R.id.storeNameTv)).setText(main.storeName);
    ((TextView) holder.itemView.findViewById(R.id.statusTv)).setText(main.statusStr);
    ((TextView) holder.itemView.findViewById(R.id.totalTv)).setText(
        "合计：" + ConvertUtil.centToCurrency(holder.itemView.getContext(), main.totalMoney));
    LinearLayout productsLayout = (LinearLayout) holder.itemView.findViewById(R.id.productsLayout);
    productsLayout.removeAllViews();
    for (CartItem item : mItems.get(position).products) {
      productsLayout.addView(OrderProductAdapter.inflate(productsLayout));
      OrderProductAdapter.bind(productsLayout.getChildAt(productsLayout.getChildCount() - 1), item);
    }
    holder.itemView.setOnClickListener(v -> EventUtil.viewOrderDetail(v.getContext(), main.orderCode));
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }
}
