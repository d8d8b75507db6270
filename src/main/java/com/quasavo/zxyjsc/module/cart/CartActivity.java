package com.quasavo.zxyjsc.module.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;

/** The cart on its own screen; the cart shows a back arrow when opened from a product (extra from=product). */
public class CartActivity extends BaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cart);
    getSupportFragmentManager().beginTransaction().add(R.id.cartContent, new CartFragment()).commitNow();
  }
}
