// Stand-in for the ConvenientBanner library (image carousel): a ViewPager whose pages turn by themselves.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ConvenientBanner extends ViewPager {
  private long mInterval;
  private final Runnable mTurn = new Runnable() {
    @Override
    public void run() {
      setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
      postDelayed(this, mInterval);
    }
  };

  public ConvenientBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Unlike the library's banner, a touch never pauses turning here, nor does releasing resume it.
   */
  public void startTurning(long interval) {
    stopTurning();
    mInterval = interval;
    postDelayed(mTurn, interval);
  }

  public void stopTurning() {
    removeCallbacks(mTurn);
  }

  @Override
  protected void onDetachedFromWindow() {
    stopTurning();
    super.onDetachedFromWindow();
  }
}
