/*
 * Hosts the three tab fragments in one container, adding all of them at creation and switching
 * between them by show and hide rather than replace, so each keeps its view state. The "tab" extra
 * of the starting intent, or of any intent delivered later, chooses which one is shown. TABS,
 * TAB_IDS and mFragments are parallel by index.
 */
package com.quasavo.zxyjsc.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.cart.CartFragment;
import com.quasavo.zxyjsc.module.product.HomeFragment;
import com.quasavo.zxyjsc.module.user.UserCenterFragment;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;

/** The start screen: bottom tabs 首页 / 购物车 / 我的; extra "tab" (home, cart, mine) picks one. */
public class MainActivity extends BaseActivity {
  private static final String[] TABS = {"home", "cart", "mine"};
  /**
   * Same order as TABS: index 1 is the cart tab's button and also mFragments[1].
   */
  private static final int[] TAB_IDS = {R.id.tabHome, R.id.tabCart, R.id.tabMine};
  private final Fragment[] mFragments = new Fragment[3];

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(null); // the tab fragments are made anew below, none restored
    setContentView(R.layout.activity_main);
    mFragments[0] = new HomeFragment();
    mFragments[1] = new CartFragment();
    mFragments[2] = new UserCenterFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    for (int i = 0; i < TABS.length; i++) {
      final int index = i;
      findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
      transaction.add(R.id.tabContent, mFragments[i], TABS[i]);
    }
    // Committed at once so the fragments exist before selectTab shows or hides them.
    transaction.commitNow();
    selectTab(tabOf(getIntent()));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stored so that later getIntent calls see the new extras.
    setIntent(intent);
    selectTab(tabOf(intent));
  }

  private int tabOf(Intent intent) {
    String tab = intent.getStringExtra("tab");
    for (int i = 0; i < TABS.length; i++) {
      if (TABS[i].equals(tab)) {
        return i;
      }
    }
    // A missing or unknown extra falls back to home; for example "cart" gives 1.
    return 0;
  }

  private void selectTab(int index) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    for (int i = 0; i < TABS.length; i++) {
      View tab = findViewById(TAB_IDS[i]);
      tab.setSelected(i == index);
      if (i == index) {
        transaction.show(mFragments[i]);
      } else {
        transaction.hide(mFragments[i]);
      }
    }
    transaction.commitNow();
  }
}
