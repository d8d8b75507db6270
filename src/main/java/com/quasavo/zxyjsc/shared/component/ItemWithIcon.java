package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

/** An icon with its label (attributes iwIcon, iwLabel); orientation and gravity come from the layout. */
public class ItemWithIcon extends LinearLayout {

  public ItemWithIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemWithIcon);
    ImageView icon = new ImageView(context);
    icon.setImageDrawable(array.getDrawable(R.styleable.ItemWithIcon_iwIcon));
    int size = ConvertUtil.dip2px(24);
    addView(icon, new LayoutParams(size, size));
    TextView label = new TextView(context);
    label.setText(array.getString(R.styleable.ItemWithIcon_iwLabel));
    boolean vertical = getOrientation() == VERTICAL;
    label.setPadding(vertical ? 0 : ConvertUtil.dip2px(8), vertical ? ConvertUtil.dip2px(4) : 0, 0, 0);
    addView(label);
    array.recycle();
  }
}
