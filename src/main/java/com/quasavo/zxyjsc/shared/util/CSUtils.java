package com.quasavo.zxyjsc.shared.util;

import android.app.Activity;

import com.sobot.chat.SobotApi;

public class CSUtils {

  /** Customer service of the SKU's store, keyed by its sobotId. */
  public static void start(Activity activity, String sobotId) {
    SobotApi.startSobotChat(activity, sobotId);
  }
}
