/*
 * A bottom sheet that lists gift SKUs by name; its two static helpers are shared with the other
 * dialogs in this package.
 */
package com.quasavo.zxyjsc.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;

import java.util.List;

public class PresentsBottomDialog extends Dialog {

  public PresentsBottomDialog(Activity activity) {
    super(activity);
    setBottomContent(this, R.layout.dialog_presents_bottom);
  }

  static void setBottomContent(Dialog dialog, int layout) {
    // The no-title feature is requested before setContentView because Android rejects window
    // feature requests once content is set; the window is then pinned to the bottom at full width
    // and content height.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(layout);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  static void addRow(Dialog dialog, String text) {
    // Rows go into the view with id rowsLayout, which the dialog's layout must contain; each row
    // has 24 px of top padding.
    TextView row = new TextView(dialog.getContext());
    row.setPadding(0, 24, 0, 0);
    row.setText(text);
    ((ViewGroup) dialog.findViewById(R.id.rowsLayout)).addView(row);
  }

  public void setData(List<SkuInfo> presents) {
    for (SkuInfo present : presents) {
      addRow(this, present.name);
    }
  }
}
