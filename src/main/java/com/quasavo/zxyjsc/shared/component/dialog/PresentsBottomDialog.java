package com.quasavo.zxyjsc.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;

import java.util.List;

/** The gifts that come with a SKU, one row each. */
public class PresentsBottomDialog extends Dialog {

  public PresentsBottomDialog(Activity activity) {
    super(activity);
    setBottomContent(this, R.layout.dialog_presents_bottom);
  }

  /** A dialog along the bottom of the screen, full width, with no title. */
  static void setBottomContent(Dialog dialog, int layout) {
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(layout);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public void setData(List<SkuInfo> presents) {
    LinearLayout list = (LinearLayout) findViewById(R.id.presentsLayout);
    for (SkuInfo present : presents) {
      TextView row = new TextView(getContext());
      row.setPadding(0, 24, 0, 0);
      row.setText(present.name);
      list.addView(row);
    }
  }
}
