package com.quasavo.zxyjsc.shared.util;

import android.content.Context;
import android.content.Intent;

import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.order.OrderDetailActivity;

public class EventUtil {

  public static void viewOrderDetail(Context context, String orderCode) {
    Intent intent = new Intent(context, OrderDetailActivity.class);
    intent.putExtra("orderCode", orderCode);
    context.startActivity(intent);
  }

  public static void viewHome(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("tab", "home");
    context.startActivity(intent);
  }
}
