/*
 * A quantity stepper in which every change, from the buttons, the typed-value dialog or setValues,
 * goes through setValue, which clamps to [mMin, mMax], refreshes the text and buttons and notifies
 * the listener.
 */
package com.quasavo.zxyjsc.shared.component;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;

import butterknife.ButterKnife;

/** Quantity stepper: minus, value (tap to type), plus; kept within [min, max]. */
public class NumberField extends LinearLayout {
  ImageView mMinusBtn;
  ImageView mPlusBtn;
  TextView mValueTv;
  private int mValue;
  private int mMin;
  private int mMax;
  private OnChangeListener mListener;

  public NumberField(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_number_field, this, true);
    ButterKnife.bind(this, this);
  }

  /**
   * The bounds are stored first because setValue clamps against them; value 7 with min 1 and max 5
   * becomes 5.
   */
  public void setValues(int value, int min, int max) {
    mMin = min;
    mMax = max;
    setValue(value);
  }

  public int getValue() {
    return mValue;
  }

  public void setOnChangeListener(OnChangeListener listener) {
    mListener = listener;
  }

  /**
   * Takes a long so that a typed number too large for int is clamped before the cast; the listener
   * hears every call, even one that leaves the value unchanged.
   */
  private void setValue(long value) {
    mValue = (int) Math.max(mMin, Math.min(mMax, value));
    mValueTv.setText(String.valueOf(mValue));
    // At 5 within [1, 5], minus stays enabled and plus is disabled.
    mMinusBtn.setEnabled(mValue > mMin);
    mPlusBtn.setEnabled(mValue < mMax);
    if (mListener != null) {
      mListener.onChange(mValue);
    }
  }

  void onMinus() {
    setValue(mValue - 1);
  }

  void onPlus() {
    setValue(mValue + 1);
  }

  void showEditTextDialog() {
    EditText editText = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.cmp_number_field_input, null);
    editText.setText(String.valueOf(mValue));
    new AlertDialog.Builder(getContext()).setTitle("购买数量（" + mMin + "-" + mMax + "）").setView(editText)
        .setNegativeButton("取消", null).setPositiveButton("确定", (dialog, which) -> {
          String text = editText.getText().toString();
          // Empty input falls back to the minimum.
          setValue(text.isEmpty() ? mMin : Long.parseLong(text));
        }).show();
  }

  public interface OnChangeListener {
    void onChange(int value);
  }
}
