package com.quasavo.zxyjsc.shared.util;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

  /** The system share sheet with the title, the text and the link. */
  public static void showShareDialog(Activity activity, String title, String desc, String imageUrl, String url) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, title);
    intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
    activity.startActivity(Intent.createChooser(intent, "分享到"));
  }
}
