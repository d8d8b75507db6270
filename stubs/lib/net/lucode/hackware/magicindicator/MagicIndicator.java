// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): holds one navigator.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
  private CommonNavigator mNavigator;

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setNavigator(CommonNavigator navigator) {
    mNavigator = navigator;
    // The library first removes an earlier navigator; this stub stacks a second one.
    addView(navigator);
  }

  public void onPageSelected(int position) {
    mNavigator.onPageSelected(position);
  }
}
