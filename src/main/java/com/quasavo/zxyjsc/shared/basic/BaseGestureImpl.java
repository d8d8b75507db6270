package com.quasavo.zxyjsc.shared.basic;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Turns vertical flings into onMoveUp / onMoveDown calls. */
public class BaseGestureImpl extends GestureDetector.SimpleOnGestureListener {
  private final OnFlingListener mListener;

  public BaseGestureImpl(OnFlingListener listener) {
    mListener = listener;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX)) {
      return false;
    }
    if (e2.getY() < e1.getY()) {
      mListener.onMoveUp();
    } else {
      mListener.onMoveDown();
    }
    return true;
  }

  public interface OnFlingListener {
    void onMoveUp();

    void onMoveDown();
  }
}
