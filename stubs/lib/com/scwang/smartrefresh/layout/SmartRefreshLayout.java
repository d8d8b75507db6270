// Stand-in for SmartRefreshLayout 1.0.x: pulling its content down past a threshold calls onRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
  private OnRefreshListener mListener;
  private float mDownY;

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    mListener = listener;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      mDownY = ev.getY();
    }
    return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !getChildAt(0).canScrollVertically(-1)
        && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    float pulled = Math.max(0, ev.getY() - mDownY) / 2;
    if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
      getChildAt(0).setTranslationY(pulled);
    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
        && pulled > 60 * getResources().getDisplayMetrics().density && mListener != null) {
      mListener.onRefresh(this);
    } else if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
      getChildAt(0).setTranslationY(0);
    }
    return true;
  }

  /** The pulled content goes back after the delay. */
  @Override
  public RefreshLayout finishRefresh(int delayed) {
    postDelayed(() -> getChildAt(0).animate().translationY(0).start(), delayed);
    return this;
  }
}
