/*
 * Opens the system share chooser with a plain-text message: title, description and URL on three
 * lines, with the title also set as subject.
 */
package com.quasavo.zxyjsc.shared.util;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

  public static void showShareDialog(Activity activity, String title, String desc, String imageUrl, String url) {
    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
    activity.startActivity(Intent.createChooser(intent, "分享到"));
  }
}
