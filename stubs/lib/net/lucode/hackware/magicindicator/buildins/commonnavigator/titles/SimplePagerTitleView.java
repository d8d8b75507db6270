// Stand-in for MagicIndicator's SimplePagerTitleView (not served): a title in two colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
  private int mNormalColor;

  public SimplePagerTitleView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
  }

  /**
   * Called after setSelectedColor it has no effect, unlike in the library.
   */
  public void setNormalColor(int color) {
    mNormalColor = color;
  }

  /** call after setNormalColor */
  public void setSelectedColor(int color) {
    setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{color, mNormalColor}));
  }
}
