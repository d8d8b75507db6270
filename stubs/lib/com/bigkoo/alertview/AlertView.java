// Stand-in for Bigkoo AlertView (com.bigkoo.alertview), which is not served: an alert with buttons.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;

public class AlertView {
  public enum Style { Alert }

  private final AlertDialog.Builder mBuilder;

  /** Lists the destructive buttons from 0; the only caller passes no cancel or other buttons. */
  public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                   Context context, Style style, OnItemClickListener listener) {
    mBuilder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
        .setItems(destructive, (d, which) -> listener.onItemClick(this, which));
  }

  public void show() {
    mBuilder.show();
  }
}
