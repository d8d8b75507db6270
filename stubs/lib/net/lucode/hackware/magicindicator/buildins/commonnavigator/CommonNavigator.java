// Stand-in for MagicIndicator's CommonNavigator (not served): a row of titles above a line indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends LinearLayout {
  private CommonNavigatorAdapter mAdapter;
  private IPagerIndicator mIndicator;
  private boolean mAdjustMode;

  public CommonNavigator(Context context) {
    super(context);
    setOrientation(VERTICAL);
  }

  public void setLeftPadding(int padding) {
    setPadding(padding, 0, getPaddingRight(), 0);
  }

  public void setRightPadding(int padding) {
    setPadding(getPaddingLeft(), 0, padding, 0);
  }

  /** true: the titles share the width equally */
  public void setAdjustMode(boolean adjustMode) {
    mAdjustMode = adjustMode;
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    mAdapter = adapter;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    removeAllViews();
    LinearLayout titles = new LinearLayout(getContext());
    for (int i = 0; i < mAdapter.getCount(); i++) {
      titles.addView((View) mAdapter.getTitleView(getContext(), i),
          mAdjustMode ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
    addView(titles);
    mIndicator = mAdapter.getIndicator(getContext());
    addView((View) mIndicator);
    onPageSelected(0);
  }

  public void onPageSelected(int position) {
    if (mIndicator == null) {
      return;
    }
    LinearLayout titles = (LinearLayout) getChildAt(0);
    int count = titles.getChildCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
      if (i == position) {
        title.onSelected(i, count);
      } else {
        title.onDeselected(i, count);
      }
    }
    mIndicator.onPageSelected(position, count);
  }
}
