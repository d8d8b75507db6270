/*
 * Shows short toasts on the application context. It also keeps at most one loading dialog, held in
 * static fields together with the activity that opened it.
 */
package com.quasavo.zxyjsc.shared.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.quasavo.zxyjsc.App;

public class ToastUtil {
  private static ProgressDialog sLoading;
  private static Activity sLoadingActivity;

  public static void error(String message) {
    Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
  }

  public static void success(String message) {
    Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
  }

  public static void showLoading(Activity activity) {
    // Calls made while a dialog exists are ignored, so a single hideLoading closes it however many
    // showLoading calls came before.
    if (activity == null || activity.isFinishing() || sLoading != null) {
      return;
    }
    sLoadingActivity = activity;
    sLoading = new ProgressDialog(activity);
    sLoading.setMessage("加载中...");
    sLoading.show();
  }

  public static void hideLoading() {
    if (sLoading != null) {
      if (sLoading.isShowing() && !sLoadingActivity.isDestroyed()) {
        sLoading.dismiss();
      }
      // The fields are cleared even when nothing was dismissed, so the next showLoading can open a
      // new dialog.
      sLoading = null;
      sLoadingActivity = null;
    }
  }
}
