package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.quasavo.zxyjsc.shared.util.ConvertUtil;

/**
 * Two floors of full height: the first child above, the second (details) below. Dragging up at the
 * bottom of the upper floor past a threshold slides to the lower one; dragging down at the top of the
 * lower floor slides back.
 */
public class DragScrollDetailsLayout extends ViewGroup {
  private final int mTouchSlop;
  private final int mThreshold = ConvertUtil.dip2px(60);
  private CurrentTargetIndex mCurrent = CurrentTargetIndex.UPSTAIRS;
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
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
    }
    scrollTo(0, mCurrent == CurrentTargetIndex.DOWNSTAIRS ? b - t : 0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      mDownY = ev.getY();
    } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
      float dy = ev.getY() - mDownY;
      View floor = getChildAt(mCurrent.ordinal());
      return mCurrent == CurrentTargetIndex.UPSTAIRS ? dy < -mTouchSlop && !floor.canScrollVertically(1)
          : dy > mTouchSlop && !floor.canScrollVertically(-1);
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    float dy = ev.getY() - mDownY;
    int base = mCurrent == CurrentTargetIndex.DOWNSTAIRS ? getHeight() : 0;
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        scrollTo(0, (int) Math.max(0, Math.min(getHeight(), base - dy)));
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (Math.abs(dy) > mThreshold && (dy < 0) == (mCurrent == CurrentTargetIndex.UPSTAIRS)) {
          scrollToTarget(mCurrent == CurrentTargetIndex.UPSTAIRS ? CurrentTargetIndex.DOWNSTAIRS
              : CurrentTargetIndex.UPSTAIRS);
        } else {
          scrollTo(0, base);
        }
        break;
      default:
        break;
    }
    return true;
  }

  /** Shows the given floor at once. */
  public void scrollToTarget(CurrentTargetIndex target) {
    scrollTo(0, target == CurrentTargetIndex.DOWNSTAIRS ? getHeight() : 0);
    if (target != mCurrent) {
      mCurrent = target;
      if (mListener != null) {
        mListener.onStatueChanged(target);
      }
    }
  }

  /** Lets an outer pull-to-refresh act only at the very top of the upper floor. */
  @Override
  public boolean canScrollVertically(int direction) {
    return direction > 0 || mCurrent == CurrentTargetIndex.DOWNSTAIRS || getChildAt(0).canScrollVertically(-1);
  }

  public enum CurrentTargetIndex {
    UPSTAIRS, DOWNSTAIRS
  }

  public interface OnSlideFinishListener {
    void onStatueChanged(CurrentTargetIndex status);
  }
}
