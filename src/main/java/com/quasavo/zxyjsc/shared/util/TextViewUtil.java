/*
 * Strikes through a TextView's text, keeping its other paint flags by OR-ing the new flag in.
 */
package com.quasavo.zxyjsc.shared.util;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtil {

  public static void addThroughLine(TextView textView) {
    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
  }
}
