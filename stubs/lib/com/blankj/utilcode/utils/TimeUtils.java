// Stand-in for blankj AndroidUtilCode's TimeUtils (old com.blankj.utilcode.utils package).
package com.blankj.utilcode.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {
  public static Date string2Date(String time) {
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
    } catch (ParseException e) {
      return null;
    }
  }
}
