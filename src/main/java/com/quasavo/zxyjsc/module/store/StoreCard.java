/*
 * Card view for a store. The constructor inflates cmp_store_card into itself and wires the product
 * button. setStore shows the avatar and name and keeps the store, and the button opens
 * CustomPageActivity with the store's id as pageId.
 */
package com.quasavo.zxyjsc.module.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.page.CustomPageActivity;
import com.quasavo.zxyjsc.shared.bean.Product;

public class StoreCard extends LinearLayout {
  private Product.Store mStore;

  public StoreCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_store_card, this, true);
    // mStore is read when the button is tapped, so the last store given to setStore is used, and
    // setStore must run before a tap.
    findViewById(R.id.viewStoreProductBtn).setOnClickListener(v -> getContext().startActivity(
        new Intent(getContext(), CustomPageActivity.class).putExtra("pageId", mStore.storeId)));
  }

  public void setStore(Product.Store store) {
    mStore = store;
    ((SimpleDraweeView) findViewById(R.id.storeAvatarIv)).setImageURI(store.avatar);
    ((TextView) findViewById(R.id.storeNameTv)).setText(store.storeName);
  }
}
