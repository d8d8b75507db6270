// Stand-in for zcweng SwitchButton (com.suke.widget), which is not served: a plain toggle switch.
package com.suke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {

  public interface OnCheckedChangeListener {
    void onCheckedChanged(SwitchButton view, boolean isChecked);
  }

  public SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    super.setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged(this, isChecked));
  }
}
