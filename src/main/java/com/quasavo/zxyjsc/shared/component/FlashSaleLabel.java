package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;

import java.util.Date;

/** Flash-sale price with its state (未开始 / 抢购中 / 已结束) and a countdown to the next change. */
public class FlashSaleLabel extends LinearLayout {
  private static final String[] STATUS = {"未开始", "抢购中", "已结束"};
  private final TextView mPriceTv;
  private final TextView mStatusTv;
  private final CountDown mCountDown;
  private CountDown.OnFinishListener mListener;
  private int mStatus;
  private long mSaleMillis;

  public FlashSaleLabel(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_flash_sale_label, this, true);
    mPriceTv = (TextView) findViewById(R.id.flashPriceTv);
    mStatusTv = (TextView) findViewById(R.id.flashStatusTv);
    mCountDown = (CountDown) findViewById(R.id.flashCountDown);
    mCountDown.setOnFinishListener(() -> show(mStatus + 1, mSaleMillis));
  }

  public void setOnFinishListener(CountDown.OnFinishListener listener) {
    mListener = listener;
  }

  public void setData(String price, Date start, Date end) {
    mPriceTv.setText(price);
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
    mStatusTv.setText(STATUS[status]);
    if (status < 2) {
      mCountDown.setVisibility(VISIBLE);
      mCountDown.start(millis);
    } else {
      mCountDown.setVisibility(GONE);
      if (mListener != null) {
        mListener.onFinish();
      }
    }
  }

  public boolean isSale() {
    return mStatus == 1;
  }

  public String getStatusStr() {
    return STATUS[mStatus];
  }
}
