// Stand-in for blankj AndroidUtilCode's TimeUtils (old com.blankj.utilcode.utils package).
package com.blankj.utilcode.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
  private TimeUtils() {
  }

  /** "yyyy-MM-dd HH:mm:ss" to a Date; null when the text does not match. */
  public static Date string2Date(String time) {
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
    } catch (ParseException | NullPointerException e) {
      return null;
    }
  }
}
