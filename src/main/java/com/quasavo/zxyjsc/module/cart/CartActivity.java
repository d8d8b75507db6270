package com.quasavo.zxyjsc.module.cart;

import android.os.Bundle;

import com.quasavo.zxyjsc.shared.basic.BaseActivity;

/** The cart on its own screen (with a back arrow when from=product). */
public class CartActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CartFragment()).commitNow();
  }
}
