package com.quasavo.zxyjsc.shared.service;

import android.app.Activity;
import android.content.Intent;

import com.quasavo.zxyjsc.module.auth.event.MsgStatus;
import com.quasavo.zxyjsc.module.pay.PayOrderActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderService {

  /** Opens the pay screen of the order; the checkout screen then hands its pay way on (MsgStatus 1024). */
  public static void viewPayActivity(Activity activity, String orderCode) {
    Intent intent = new Intent(activity, PayOrderActivity.class);
    intent.putExtra("orderCode", orderCode);
    activity.startActivity(intent);
    EventBus.getDefault().post(new MsgStatus(1024));
  }
}
