// Stand-in for Bigkoo AlertView (com.bigkoo.alertview), which is not served: an alert with buttons.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
  public enum Style { Alert }

  private final AlertDialog.Builder mBuilder;

  /** Buttons: destructive then others, numbered from 0; cancel reports -1. */
  public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                   Context context, Style style, final OnItemClickListener listener) {
    List<String> buttons = new ArrayList<>();
    if (destructive != null) {
      buttons.addAll(Arrays.asList(destructive));
    }
    if (others != null) {
      buttons.addAll(Arrays.asList(others));
    }
    mBuilder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
    if (cancel != null) {
      mBuilder.setNegativeButton(cancel, (d, which) -> listener.onItemClick(this, -1));
    }
    if (msg == null) {
      mBuilder.setItems(buttons.toArray(new String[0]), (d, which) -> listener.onItemClick(this, which));
    } else if (!buttons.isEmpty()) {
      mBuilder.setPositiveButton(buttons.get(0), (d, which) -> listener.onItemClick(this, 0));
    }
  }

  public void show() {
    mBuilder.show();
  }
}
