/*
 * An InputFilter that rebuilds the text an edit would produce and accepts the edit when that text
 * is empty or parses to a value below mMax.
 */
package com.quasavo.zxyjsc.shared.component;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets a number field hold only values below max. */
public class NumRangeInputFilter implements InputFilter {
  private final long mMax;

  public NumRangeInputFilter(long max) {
    mMax = max;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
    // Capping the text at 18 digits keeps parseLong within the long range; a rejected edit returns
    // the replaced slice, so the old text stays.
    return text.isEmpty() || text.length() < 19 && Long.parseLong(text) < mMax ? null : dest.subSequence(dstart, dend);
  }
}
