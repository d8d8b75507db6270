/*
 * A TextView that counts down from a given duration. start cancels any running timer and shows the
 * first value at once; a CountDownTimer then calls show every second and calls the listener at the
 * end, and detaching from the window cancels the timer.
 */
package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows the time left as [N天 ]HH:MM:SS, ticking each second, and reports the end. */
public class CountDown extends TextView {
  private CountDownTimer mTimer;
  private OnFinishListener mListener;

  public CountDown(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnFinishListener(OnFinishListener listener) {
    mListener = listener;
  }

  public void start(long millis) {
    cancel();
    show(millis);
    mTimer = new CountDownTimer(millis, 1000) {
      @Override
      public void onTick(long left) {
        show(left);
      }

      @Override
      public void onFinish() {
        mListener.onFinish();
      }
    }.start();
  }

  private void cancel() {
    if (mTimer != null) {
      mTimer.cancel();
    }
  }

  void show(long millis) {
    // Rounds up to whole seconds, so 1500 ms shows 00:00:02, and 90061000 ms is 90061 s, shown as
    // 1天 01:01:01 because hours wrap at 24.
    long s = (millis + 999) / 1000;
    String time = String.format("%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
    setText(s >= 86400 ? s / 86400 + "天 " + time : time);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    cancel();
  }

  public interface OnFinishListener {
    void onFinish();
  }
}
