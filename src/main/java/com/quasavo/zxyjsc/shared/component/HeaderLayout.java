/*
 * A title bar that inflates cmp_header into itself and passes itself to ButterKnife as both target
 * and view. Callers set the title, and the back icon and the right text become visible only when a
 * listener or a text is given through their setters.
 */
package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;

import butterknife.ButterKnife;

/** The title bar: back arrow on the left, title in the middle, an optional action on the right. */
public class HeaderLayout extends LinearLayout {
  TextView mHeaderTitleTv;
  TextView mHeaderLeftTv;
  TextView mHeaderRightTv;
  ImageView mHeaderLeftIv;
  ImageView mHeaderRightIv;

  public HeaderLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_header, this, true);
    ButterKnife.bind(this, this);
  }

  public void show() {
    setVisibility(VISIBLE);
  }

  public void setTitle(CharSequence title) {
    mHeaderTitleTv.setText(title);
  }

  public void setOnLeftClickListener(View.OnClickListener listener) {
    // Only this setter shows the icon, so a header given no left listener keeps whatever
    // visibility the layout gives the icon.
    mHeaderLeftIv.setVisibility(VISIBLE);
    mHeaderLeftIv.setOnClickListener(listener);
  }

  public void setRightText(CharSequence text, View.OnClickListener listener) {
    mHeaderRightTv.setVisibility(VISIBLE);
    mHeaderRightTv.setText(text);
    mHeaderRightTv.setOnClickListener(listener);
  }
}
