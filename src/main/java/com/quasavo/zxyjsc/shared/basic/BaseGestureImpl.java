package com.quasavo.zxyjsc.shared.basic;

/** Holds the listener of vertical flings: onMoveUp / onMoveDown. */
public class BaseGestureImpl {
  public interface OnFlingListener {
    void onMoveUp();

    void onMoveDown();
  }
}
