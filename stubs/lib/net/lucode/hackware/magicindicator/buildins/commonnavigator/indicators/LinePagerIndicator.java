// Stand-in for MagicIndicator's LinePagerIndicator (not served): a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
  private final Paint mPaint = new Paint();
  private float mLineHeight = 6;
  private int mPosition;
  private int mCount = 1;

  public LinePagerIndicator(Context context) {
    super(context);
  }

  public void setColors(Integer... colors) {
    mPaint.setColor(colors[0]);
  }

  public void setLineHeight(float lineHeight) {
    mLineHeight = lineHeight;
    setMinimumHeight((int) lineHeight);
  }

  @Override
  public void onPageSelected(int position, int count) {
    mPosition = position;
    mCount = count;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float width = getWidth() / (float) mCount;
    canvas.drawRect(width * mPosition, 0, width * (mPosition + 1), mLineHeight, mPaint);
  }
}
