// Stand-in for blankj AndroidUtilCode's LogUtils (old com.blankj.utilcode.utils package).
package com.blankj.utilcode.utils;

import android.util.Log;

public final class LogUtils {
  public static void e(String msg) {
    Log.e("LogUtils", msg);
  }
}
