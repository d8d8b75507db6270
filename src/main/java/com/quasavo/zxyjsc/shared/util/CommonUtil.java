/*
 * Returns the screen width in pixels from the context's display metrics.
 */
package com.quasavo.zxyjsc.shared.util;

import android.content.Context;

public class CommonUtil {

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
