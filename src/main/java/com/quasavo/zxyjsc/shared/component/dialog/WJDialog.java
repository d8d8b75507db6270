package com.quasavo.zxyjsc.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;

/** A message dialog: optional title, text, an optional cancel button and a confirm button. */
public class WJDialog extends Dialog {
  private final TextView mTitleTv;
  private final TextView mContentTv;
  private final TextView mCancelBtn;
  private final TextView mConfirmBtn;
  private View.OnClickListener mOnConfirmListener;

  public WJDialog(Activity activity) {
    super(activity);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_wj);
    mTitleTv = (TextView) findViewById(R.id.wjTitleTv);
    mContentTv = (TextView) findViewById(R.id.wjContentTv);
    mCancelBtn = (TextView) findViewById(R.id.wjCancelBtn);
    mConfirmBtn = (TextView) findViewById(R.id.wjConfirmBtn);
    mCancelBtn.setOnClickListener(v -> dismiss());
    mConfirmBtn.setOnClickListener(v -> {
      dismiss();
      if (mOnConfirmListener != null) {
        mOnConfirmListener.onClick(v);
      }
    });
  }

  @Override
  public void setTitle(CharSequence title) {
    mTitleTv.setVisibility(View.VISIBLE);
    mTitleTv.setText(title);
  }

  public void setContentText(CharSequence text) {
    mContentTv.setText(text);
  }

  public void setConfirmText(String text) {
    mConfirmBtn.setText(text);
  }

  public void setCancelText(String text) {
    mCancelBtn.setVisibility(View.VISIBLE);
    mCancelBtn.setText(text);
  }

  public void setOnConfirmListener(View.OnClickListener listener) {
    mOnConfirmListener = listener;
  }
}
