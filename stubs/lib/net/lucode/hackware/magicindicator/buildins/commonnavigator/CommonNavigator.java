// Stand-in for MagicIndicator's CommonNavigator (not served): a row of titles sharing the width, a line below.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class CommonNavigator extends LinearLayout {
  private final LinearLayout mTitles;
  private IPagerIndicator mIndicator;

  public CommonNavigator(Context context) {
    super(context);
    setOrientation(VERTICAL);
    mTitles = new LinearLayout(context);
    addView(mTitles);
  }

  public void setLeftPadding(int padding) {
    setPadding(padding, 0, getPaddingRight(), 0);
  }

  public void setRightPadding(int padding) {
    setPadding(getPaddingLeft(), 0, padding, 0);
  }

  /**
   * Ignored: titles always share the width equally here, which the library does only in adjust
   * mode, otherwise letting them scroll.
   */
  public void setAdjustMode(boolean adjustMode) {
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    for (int i = 0; i < adapter.getCount(); i++) {
      mTitles.addView((View) adapter.getTitleView(getContext(), i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
    mIndicator = adapter.getIndicator(getContext());
    addView((View) mIndicator);
    onPageSelected(0);
  }

  public void onPageSelected(int position) {
    int count = mTitles.getChildCount();
    for (int i = 0; i < count; i++) {
      mTitles.getChildAt(i).setSelected(i == position);
    }
    mIndicator.onPageSelected(position, count);
  }
}
