package com.quasavo.zxyjsc.module.cart;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.pay.adapter.PayAdapter;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.bean.CartStore;
import com.quasavo.zxyjsc.shared.component.NumberField;

/** The pay screen's store rows plus a tick per store and product and an amount field. */
public class CartAdapter extends PayAdapter {
  public interface Listener {
    void onSelectChanged();

    void onAmountChanged(CartItem item, int amount);
  }

  private final Listener mListener;

  public CartAdapter(Context context, Listener listener) {
    super(context);
    mListener = listener;
  }

  @Override
  protected void bindStore(View view, final CartStore store) {
    final CheckBox storeCb = (CheckBox) view.findViewById(R.id.storeCb);
    storeCb.setVisibility(View.VISIBLE);
    storeCb.setChecked(isAllSelected(store));
    storeCb.setOnClickListener(v -> {
      for (CartItem item : store.products) {
        item.isSelected = storeCb.isChecked();
      }
      onChanged();
    });
  }

  @Override
  protected void bindItem(View row, CartStore store, final CartItem item) {
    row.findViewById(R.id.amountTv).setVisibility(View.GONE);
    final CheckBox itemCb = (CheckBox) row.findViewById(R.id.itemCb);
    itemCb.setVisibility(View.VISIBLE);
    itemCb.setChecked(item.isSelected);
    itemCb.setOnClickListener(v -> {
      item.isSelected = itemCb.isChecked();
      onChanged();
    });
    NumberField numberField = (NumberField) row.findViewById(R.id.numberField);
    numberField.setVisibility(View.VISIBLE);
    numberField.setValues(item.amount, 1, Math.max(1, item.stock));
    numberField.setOnChangeListener(value -> mListener.onAmountChanged(item, value));
  }

  public boolean isAllSelected(CartStore store) {
    for (CartItem item : store.products) {
      if (!item.isSelected) {
        return false;
      }
    }
    return !store.products.isEmpty();
  }

  private void onChanged() {
    notifyDataSetChanged();
    mListener.onSelectChanged();
  }
}
