// Stand-in for blankj AndroidUtilCode's StringUtils (old com.blankj.utilcode.utils package).
package com.blankj.utilcode.utils;

public final class StringUtils {
  public static boolean isEmpty(CharSequence s) {
    return s == null || s.length() == 0;
  }
}
