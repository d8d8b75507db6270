/*
 * A plain dialog without a title that adds one row per certification entry through
 * PresentsBottomDialog.addRow, so its layout needs rowsLayout.
 */
package com.quasavo.zxyjsc.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.Product;

import java.util.List;

public class ProductVerifyDialog extends Dialog {

  public ProductVerifyDialog(Activity activity, List<Product.Auth> auths) {
    super(activity);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_product_verify);
    for (Product.Auth auth : auths) {
      // The content goes on a second line only when it is not null.
      PresentsBottomDialog.addRow(this, auth.content == null ? auth.title : auth.title + "\n" + auth.content);
    }
  }
}
