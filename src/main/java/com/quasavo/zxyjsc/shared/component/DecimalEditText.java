/*
 * A decimal-keypad field whose filter builds the text an edit would produce and rejects the edit
 * unless that text is digits with at most two decimals worth at most mMaxCent cents; getCent reads
 * the value back in cents.
 */
package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import java.math.BigDecimal;

/** A money input in yuan with at most two decimals, not above a most (in cents). */
public class DecimalEditText extends AppCompatEditText {
  private long mMaxCent = Long.MAX_VALUE;

  public DecimalEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
      String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
          + dest.subSequence(dend, dest.length());
      if (!text.matches("\\d*(\\.\\d{0,2})?") || toCent(text) > mMaxCent) {
        // Returning the replaced slice of dest keeps the old text, while returning null accepts
        // the edit.
        return dest.subSequence(dstart, dend);
      }
      return null;
    }});
  }

  public void setMaxCent(long maxCent) {
    mMaxCent = maxCent;
  }

  /** The amount in cents; 0 when empty. */
  public long getCent() {
    return toCent(getText().toString());
  }

  private static long toCent(String text) {
    // Empty text or a lone dot counts as 0; otherwise "12.5" becomes 1250 by moving the decimal
    // point two places right.
    return text.matches("\\.?") ? 0 : new BigDecimal(text).movePointRight(2).longValue();
  }
}
