/*
 * Formatting helpers for dip-to-pixel conversion, cent amounts, member-type labels and weights.
 */
package com.quasavo.zxyjsc.shared.util;

import android.content.Context;

import com.quasavo.zxyjsc.App;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;

import java.math.BigDecimal;

public class ConvertUtil {
  private static final String[] MEMBER_TYPES = {"普通用户", "银卡会员", "金卡会员", "钻石会员", "至尊会员"};

  public static int dip2px(int dip) {
    float density = App.getContext().getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dip at density 2.75 gives
    // 27.5 + 0.5, which becomes 28 px.
    return (int) (dip * density + 0.5f);
  }

  public static String centToCurrency(Context context, long cents) {
    // Always shows two decimals, so 1250 cents gives "¥12.50". String.format uses the default
    // locale for the decimal mark.
    return String.format("¥%.2f", cent2yuan(cents));
  }

  public static String centToCurrency(Context context, SkuInfo skuInfo) {
    return centToCurrency(context, skuInfo.retailPrice);
  }

  public static double cent2yuan(long cents) {
    return cents / 100.0;
  }

  /** 1250 -> "12.5", 1200 -> "12" */
  public static String cent2yuanNoZero(long cents) {
    return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
  }

  public static String memberType2TypeStr(int memberType) {
    // Any type that is negative or past the last label falls back to the first label.
    if (memberType < 0 || memberType >= MEMBER_TYPES.length) {
      return MEMBER_TYPES[0];
    }
    return MEMBER_TYPES[memberType];
  }

  /** grams -> "500g" or "1.5kg" */
  public static String convertWeight(int grams) {
    if (grams < 1000) {
      return grams + "g";
    }
    // Grams become kilograms with scale 3 and trailing zeros are stripped: 1500 gives "1.5kg" and
    // 2000 gives "2kg".
    return BigDecimal.valueOf(grams, 3).stripTrailingZeros().toPlainString() + "kg";
  }
}
