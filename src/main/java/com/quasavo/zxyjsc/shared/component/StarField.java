/*
 * A star-rating row whose five star images ButterKnife binds; setValue lights the stars and writes
 * the label, and a tap on a star sets the value from that star's position. The rating starts at 5.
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

import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** A 1 to 5 star rating: tapping star N lights stars 1..N. */
public class StarField extends LinearLayout {
  @BindView(R.id.labelTv)
  TextView mLabelTv;
  @BindView(R.id.starLayout)
  LinearLayout mStarLayout;
  @BindView(R.id.nameTv)
  TextView mNameTv;
  @BindViews({R.id.star0Iv, R.id.star1Iv, R.id.star2Iv, R.id.star3Iv, R.id.star4Iv})
  List<ImageView> mStars;

  private int mValue;

  public StarField(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_star_field, this, true);
    ButterKnife.bind(this, this);
    setValue(5);
  }

  public void setName(String name) {
    mNameTv.setText(name);
  }

  public int getValue() {
    return mValue;
  }

  public void setValue(int value) {
    mValue = value;
    for (int i = 0; i < mStars.size(); i++) {
      // Value 3 selects stars 0 to 2 and shows the label "3星"; values are not bounded, so 0 lights
      // no star.
      mStars.get(i).setSelected(i < value);
    }
    mLabelTv.setText(value + "星");
  }

  @OnClick({R.id.star0Iv, R.id.star1Iv, R.id.star2Iv, R.id.star3Iv, R.id.star4Iv})
  void changeValue(View view) {
    // The value is the star's position in mStars plus one, so star2Iv gives 3.
    setValue(mStars.indexOf(view) + 1);
  }
}
