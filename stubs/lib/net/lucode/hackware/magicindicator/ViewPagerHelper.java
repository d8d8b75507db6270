// Stand-in for MagicIndicator's ViewPagerHelper (not served): selected page -> indicator.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {
  public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
    // Scroll offsets and states go unforwarded, unlike the library.
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        indicator.onPageSelected(position);
      }
    });
  }
}
