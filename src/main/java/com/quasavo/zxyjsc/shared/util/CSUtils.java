/*
 * Opens the Sobot customer-service chat for the given id from an activity.
 */
package com.quasavo.zxyjsc.shared.util;

import android.app.Activity;

import com.sobot.chat.SobotApi;

public class CSUtils {

  public static void start(Activity activity, String sobotId) {
    SobotApi.startSobotChat(activity, sobotId);
  }
}
