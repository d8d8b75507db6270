/*
 * Stacks its first two children as floors, each as tall as the layout, and moves between them by
 * scrolling itself, with mDown recording which floor is shown. The intercept step claims a drag
 * only when the current floor cannot scroll further that way. The touch step then follows the
 * finger, and on release it either switches floors and tells the listener, or snaps back.
 */
package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.quasavo.zxyjsc.shared.util.ConvertUtil;

/** Two floors of full height, the details below; a drag past the end of a floor slides to the other. */
public class DragScrollDetailsLayout extends ViewGroup {
  private final int mTouchSlop;
  private boolean mDown;
  private OnSlideFinishListener mListener;
  private float mDownY;

  public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setOnSlideDetailsListener(OnSlideFinishListener listener) {
    mListener = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
    }
    // Re-applies the floor's offset so that a relayout keeps the lower floor in view.
    scrollTo(0, mDown ? b - t : 0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      mDownY = ev.getY();
    }
    float dy = ev.getY() - mDownY;
    // On the upper floor, an upward drag past the slop is claimed once child 0 cannot scroll down;
    // on the lower floor, a downward drag is claimed once child 1 cannot scroll up.
    return ev.getActionMasked() == MotionEvent.ACTION_MOVE && (mDown ? dy > mTouchSlop : dy < -mTouchSlop)
        && !getChildAt(mDown ? 1 : 0).canScrollVertically(mDown ? -1 : 1);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    float dy = ev.getY() - mDownY;
    int base = mDown ? getHeight() : 0;
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_MOVE) {
      // The offset is the floor's base minus the drag, clamped to [0, height]; with height 1000 on
      // the upper floor, a 300 px upward drag (dy -300) scrolls to 300.
      scrollTo(0, (int) Math.max(0, Math.min(getHeight(), base - dy)));
    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      // Floors switch only after a drag of more than 60 dp toward the other floor: upward (dy < 0)
      // from the upper floor, downward from the lower one.
      if (Math.abs(dy) > ConvertUtil.dip2px(60) && dy < 0 != mDown) {
        mDown = !mDown;
        mListener.onStatueChanged(mDown ? CurrentTargetIndex.DOWNSTAIRS : CurrentTargetIndex.UPSTAIRS);
      }
      scrollTo(0, mDown ? getHeight() : 0);
    }
    return true;
  }

  /** Lets an outer pull-to-refresh act only at the very top of the upper floor. */
  @Override
  public boolean canScrollVertically(int direction) {
    return direction > 0 || mDown || getChildAt(0).canScrollVertically(-1);
  }

  public enum CurrentTargetIndex {
    UPSTAIRS, DOWNSTAIRS
  }

  public interface OnSlideFinishListener {
    void onStatueChanged(CurrentTargetIndex status);
  }
}
