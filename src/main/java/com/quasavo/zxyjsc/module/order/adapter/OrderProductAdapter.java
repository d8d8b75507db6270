/*
 * Builds one product row of an order: inflate makes the view and bind fills the thumbnail, name,
 * properties and "price xamount". The static pair serves both this RecyclerView adapter, whose
 * holders wrap inflate's view, and callers that add rows to a layout by hand, such as
 * OrderListActivity.
 */
package com.quasavo.zxyjsc.module.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.util.List;

/** The products of an order, one row each. */
public class OrderProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final List<CartItem> mItems;

  /**
   * The list is used as passed, and getItemCount reads its size on each call.
   */
  public OrderProductAdapter(List<CartItem> items) {
    mItems = items;
  }

  /**
   * Not attached to parent, so the caller adds it; the parent only supplies layout params.
   */
  public static View inflate(ViewGroup parent) {
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_product, parent, false);
  }

  /**
   * Returns the same view so inflate and bind can be chained straight into addView.
   */
  public static View bind(View view, CartItem item) {
    ((SimpleDraweeView) view.findViewById(R.id.thumbIv)).setImageURI(item.thumb);
    ((TextView) view.findViewById(R.id.nameTv)).setText(item.name);
    ((TextView) view.findViewById(R.id.propertiesTv)).setText(item.properties);
    ((TextView) view.findViewById(R.id.priceTv)).setText(
        ConvertUtil.centToCurrency(view.getContext(), item.retailPrice) + " x" + item.amount);
    return view;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(inflate(parent)) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bind(holder.itemView, mItems.get(position));
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }
}
