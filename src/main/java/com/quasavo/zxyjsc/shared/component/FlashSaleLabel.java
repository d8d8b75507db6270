/*
 * Shows a flash-sale price with its state (0 not started, 1 on sale, 2 ended) and, until the end,
 * a countdown. setData picks the state from the current time, and each countdown finish moves the
 * state on by one, so a pending sale counts down to its start and then over the full sale length.
 */
package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;

import java.util.Date;

/** Flash-sale price, its state and a countdown to the next state. */
public class FlashSaleLabel extends LinearLayout {
  private static final String[] STATUS = {"未开始", "抢购中", "已结束"};
  private final CountDown mCountDown;
  private CountDown.OnFinishListener mListener;
  private int mStatus;
  private long mSaleMillis;

  public FlashSaleLabel(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_flash_sale_label, this, true);
    mCountDown = (CountDown) findViewById(R.id.flashCountDown);
    // From state 0, the next countdown runs the whole sale length; from state 1 the millis go
    // unused, because state 2 starts no countdown.
    mCountDown.setOnFinishListener(() -> show(mStatus + 1, mSaleMillis));
  }

  public void setOnFinishListener(CountDown.OnFinishListener listener) {
    mListener = listener;
  }

  public void setData(String price, Date start, Date end) {
    ((TextView) findViewById(R.id.flashPriceTv)).setText(price);
    long now = new Date().getTime();
    mSaleMillis = end.getTime() - start.getTime();
    if (now < start.getTime()) {
      show(0, start.getTime() - now);
    } else {
      show(now < end.getTime() ? 1 : 2, end.getTime() - now);
    }
  }

  private void show(int status, long millis) {
    mStatus = status;
    ((TextView) findViewById(R.id.flashStatusTv)).setText(STATUS[status]);
    mCountDown.setVisibility(status < 2 ? VISIBLE : GONE);
    if (status < 2) {
      mCountDown.start(millis);
    } else if (mListener != null) {
      // This also runs when setData finds the sale already over, so the listener must be set
      // before setData to hear that case.
      mListener.onFinish();
    }
  }

  public boolean isSale() {
    return mStatus == 1;
  }

  public String getStatusStr() {
    return STATUS[mStatus];
  }
}
