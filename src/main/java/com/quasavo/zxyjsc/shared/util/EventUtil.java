/*
 * Opens screens from any context: an order's detail, with its code as the "orderCode" extra, or
 * the main screen with tab "home".
 */
package com.quasavo.zxyjsc.shared.util;

import android.content.Context;
import android.content.Intent;

import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.order.OrderDetailActivity;

public class EventUtil {

  public static void viewOrderDetail(Context context, String orderCode) {
    context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderCode", orderCode));
  }

  public static void viewHome(Context context) {
    context.startActivity(new Intent(context, MainActivity.class).putExtra("tab", "home"));
  }
}
