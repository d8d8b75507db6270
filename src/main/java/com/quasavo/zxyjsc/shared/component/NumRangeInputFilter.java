package com.quasavo.zxyjsc.shared.component;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets an EditText hold only whole numbers below max (0..max-1). */
public class NumRangeInputFilter implements InputFilter {
  private final long mMax;

  public NumRangeInputFilter(long max) {
    mMax = max;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
        + dest.subSequence(dend, dest.length());
    if (text.isEmpty()) {
      return null;
    }
    try {
      return Long.parseLong(text) < mMax ? null : "";
    } catch (NumberFormatException e) {
      return "";
    }
  }
}
