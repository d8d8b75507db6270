package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Icon (drawableLeft/Top) and label (text) come from the layout. */
public class ItemWithIcon extends AppCompatTextView {
  public ItemWithIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
