/*
 * Shows a checkout list grouped by store. Each CartStore becomes one card with its name, one row
 * per product (thumbnail, name, properties, price, quantity) and a subtotal from getTotal.
 * bindItem and bindStore are empty hooks a subclass overrides to add to each row and card. The
 * items list is shared by reference through getItems and setItems.
 */
package com.quasavo.zxyjsc.module.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.bean.CartStore;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context mContext;
  /**
   * Starts empty so addItem works before any setItems.
   */
  private List<CartStore> mItems = new ArrayList<>();

  public PayAdapter(Context context) {
    mContext = context;
  }

  /**
   * Returns the live list; changes made through it show only after a notify call.
   */
  public List<CartStore> getItems() {
    return mItems;
  }

  /**
   * Keeps the caller's list itself, so later addItem calls append to that list.
   */
  public void setItems(List<CartStore> items) {
    mItems = items;
    notifyDataSetChanged();
  }

  public void addItem(CartStore store) {
    mItems.add(store);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_store, parent, false)) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CartStore store = mItems.get(position);
    View view = holder.itemView;
    ((TextView) view.findViewById(R.id.storeNameTv)).setText(store.name);
    LinearLayout itemsLayout = (LinearLayout) view.findViewById(R.id.itemsLayout);
    // A recycled card still holds the rows of the store it showed before, so they are cleared
    // before this store's rows are added.
    itemsLayout.removeAllViews();
    for (CartItem item : store.products) {
      View row = LayoutInflater.from(mContext).inflate(R.layout.item_cart_product, itemsLayout, false);
      ((SimpleDraweeView) row.findViewById(R.id.thumbIv)).setImageURI(item.thumb);
      ((TextView) row.findViewById(R.id.nameTv)).setText(item.name);
      ((TextView) row.findViewById(R.id.propertiesTv)).setText(item.properties);
      ((TextView) row.findViewById(R.id.priceTv)).setText(ConvertUtil.centToCurrency(mContext, item.retailPrice));
      ((TextView) row.findViewById(R.id.amountTv)).setText("x" + item.amount);
      // Runs after the default texts are set and before the row is added, so a subclass can change
      // or add to them.
      bindItem(row, item);
      itemsLayout.addView(row);
    }
    ((TextView) view.findViewById(R.id.storeTotalTv)).setText("小计：" + ConvertUtil.centToCurrency(mContext, store.getTotal()));
    // Called last, after the subtotal, so a subclass sees the card fully filled.
    bindStore(view, store);
  }

  protected void bindStore(View view, CartStore store) {
  }

  protected void bindItem(View row, CartItem item) {
  }
}
