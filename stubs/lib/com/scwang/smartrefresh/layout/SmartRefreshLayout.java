// Stand-in for SmartRefreshLayout 1.0.x: pulling its content down past a threshold calls onRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
    return ev.getY() - mDownY > 20 && !getChildAt(0).canScrollVertically(-1);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    float pulled = Math.max(0, ev.getY() - mDownY) / 2;
    getChildAt(0).setTranslationY(ev.getActionMasked() == MotionEvent.ACTION_MOVE ? pulled : 0);
    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > 60 * getResources().getDisplayMetrics().density) {
      mListener.onRefresh(this);
    }
    return true;
  }

  /**
   * Does nothing here, whereas the library ends the refresh after the delay; content already snaps
   * back on release.
   */
  @Override
  public RefreshLayout finishRefresh(int delayed) {
    return this;
  }
}
