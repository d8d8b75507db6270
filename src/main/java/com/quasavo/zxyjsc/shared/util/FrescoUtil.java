/*
 * Loads the image at the given URL into a Fresco drawee view.
 */
package com.quasavo.zxyjsc.shared.util;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtil {

  public static void setImage(SimpleDraweeView view, String url) {
    view.setImageURI(url);
  }
}
