/*
 * A dialog with no title bar, built from the dialog_wj layout. Cancel only closes it. Confirm
 * closes it and then runs the listener given to setOnConfirmListener. Each text setter also makes
 * its view visible.
 */
package com.quasavo.zxyjsc.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;

public class WJDialog extends Dialog {
  /**
   * Starts as a no-op, so the confirm click can call it before any listener is set. A null passed
   * to setOnConfirmListener is stored as is.
   */
  private View.OnClickListener mOnConfirmListener = v -> { };

  public WJDialog(Activity activity) {
    super(activity);
    // Must run before setContentView, because Android rejects window feature requests once content
    // has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_wj);
    findViewById(R.id.wjCancelBtn).setOnClickListener(v -> dismiss());
    findViewById(R.id.wjConfirmBtn).setOnClickListener(v -> {
      // The dialog closes before the listener runs, so the listener sees it already dismissed.
      dismiss();
      mOnConfirmListener.onClick(v);
    });
  }

  private void setText(int id, CharSequence text) {
    TextView view = (TextView) findViewById(id);
    // The view is also made visible, so a text set here shows even if the view started hidden.
    view.setVisibility(View.VISIBLE);
    view.setText(text);
  }

  @Override
  public void setTitle(CharSequence title) {
    setText(R.id.wjTitleTv, title);
  }

  public void setContentText(CharSequence text) {
    setText(R.id.wjContentTv, text);
  }

  public void setConfirmText(String text) {
    setText(R.id.wjConfirmBtn, text);
  }

  public void setCancelText(String text) {
    setText(R.id.wjCancelBtn, text);
  }

  public void setOnConfirmListener(View.OnClickListener listener) {
    mOnConfirmListener = listener;
  }
}
