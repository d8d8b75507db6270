// Stand-in for MagicIndicator's SimplePagerTitleView (not served): a title in two colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
  private int mNormalColor;
  private int mSelectedColor;

  public SimplePagerTitleView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
  }

  public void setNormalColor(int color) {
    mNormalColor = color;
    setTextColor(color);
  }

  public void setSelectedColor(int color) {
    mSelectedColor = color;
  }

  @Override
  public void onSelected(int index, int totalCount) {
    setTextColor(mSelectedColor);
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    setTextColor(mNormalColor);
  }
}
