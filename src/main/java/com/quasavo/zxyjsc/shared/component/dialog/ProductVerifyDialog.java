package com.quasavo.zxyjsc.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.Product;

import java.util.List;

/** Every auth of a product: its title and what it means. */
public class ProductVerifyDialog extends Dialog {

  public ProductVerifyDialog(Activity activity, List<Product.Auth> auths) {
    super(activity);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_product_verify);
    LinearLayout list = (LinearLayout) findViewById(R.id.verifyLayout);
    for (Product.Auth auth : auths) {
      TextView tv = new TextView(activity);
      tv.setPadding(0, 24, 0, 0);
      tv.setText(auth.content == null ? auth.title : auth.title + "\n" + auth.content);
      list.addView(tv);
    }
  }
}
