// Stand-in for MagicIndicator's LinePagerIndicator (not served): a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
  public LinePagerIndicator(Context context) {
    super(context);
    setPivotX(0);
  }

  /**
   * Only the first colour is used; the library cycles them by page.
   */
  public void setColors(Integer... colors) {
    setBackgroundColor(colors[0]);
  }

  public void setLineHeight(float lineHeight) {
    setMinimumHeight((int) lineHeight);
  }

  @Override
  public void onPageSelected(int position, int count) {
    setScaleX(1f / count);
    setTranslationX(getWidth() * position / (float) count);
  }
}
