/*
 * A bottom sheet for picking a SKU and a quantity. The constructor builds one chip row per product
 * property and shows the given SKU. Tapping a chip makes choose find the matching SKU, and setSku
 * refreshes the price, stock, chip selection, quantity range and block reason. confirm then either
 * buys at once or adds to the cart.
 */
package com.quasavo.zxyjsc.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.component.NumberField;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.CartManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.ICartService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Picks a SKU by its property values ("颜色:红 尺码:L") and an amount, to add to the cart or buy. */
public class SkuSelectorDialog extends Dialog {
  private final Activity mActivity;
  private final Product mProduct;
  private final boolean mCanBuy;
  private final NumberField mNumberField;
  private final List<TextView> mValueViews = new ArrayList<>();
  private SkuInfo mSkuInfo;
  /**
   * Holds the text shown on both buttons, and toasted on a press, when buying is barred; it is
   * null when buying is allowed.
   */
  private String mBlocked;

  public SkuSelectorDialog(Activity activity, Product product, SkuInfo skuInfo) {
    this(activity, product, skuInfo, null);
  }

  public SkuSelectorDialog(Activity activity, Product product, SkuInfo skuInfo, String action) {
    this(activity, product, skuInfo, action, true);
  }

  public SkuSelectorDialog(Activity activity, Product product, SkuInfo skuInfo, String action, boolean canBuy) {
    super(activity);
    mActivity = activity;
    mProduct = product;
    mCanBuy = canBuy;
    PresentsBottomDialog.setBottomContent(this, R.layout.dialog_sku_selector);
    mNumberField = (NumberField) findViewById(R.id.skuNumberField);
    // action "buy" hides the cart button, "cart" hides the buy button, and null shows both.
    findViewById(R.id.skuCartBtn).setVisibility("buy".equals(action) ? View.GONE : View.VISIBLE);
    findViewById(R.id.skuBuyBtn).setVisibility("cart".equals(action) ? View.GONE : View.VISIBLE);
    findViewById(R.id.skuCartBtn).setOnClickListener(v -> confirm(false));
    findViewById(R.id.skuBuyBtn).setOnClickListener(v -> confirm(true));
    LinearLayout propertyLayout = (LinearLayout) findViewById(R.id.skuPropertyLayout);
    for (Product.Property property : product.properties) {
      TextView nameTv = new TextView(activity);
      nameTv.setText(property.name);
      propertyLayout.addView(nameTv);
      LinearLayout values = new LinearLayout(activity);
      propertyLayout.addView(values);
      for (String value : property.values) {
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.dialog_sku_selector_value, values, false);
        tv.setText(value);
        // The property name stored in the tag lets setSku match each chip against the parsed
        // values.
        tv.setTag(property.name);
        tv.setOnClickListener(v -> choose(property.name, value));
        values.addView(tv);
        mValueViews.add(tv);
      }
    }
    // The starting SKU must not be null, because setSku reads it at once.
    setSku(skuInfo);
  }

  private static Map<String, String> parse(String properties) {
    Map<String, String> map = new HashMap<>();
    // "颜色:红 尺码:L" becomes {颜色=红, 尺码=L}; if a name repeats, its last value is kept.
    for (String pair : properties.split(" ")) {
      String[] nameValue = pair.split(":");
      map.put(nameValue[0], nameValue[1]);
    }
    return map;
  }

  /** The SKU with the current values but this one; else the first having this value. */
  private void choose(String name, String value) {
    Map<String, String> wanted = parse(mSkuInfo.properties);
    wanted.put(name, value);
    SkuInfo found = null;
    for (SkuInfo sku : mProduct.skus) {
      Map<String, String> properties = parse(sku.properties);
      // An exact match always wins, the last one if there are several; otherwise the first SKU
      // with the tapped value stays. With 颜色:红 尺码:L chosen, tapping 蓝 picks 颜色:蓝 尺码:L if that SKU
      // exists, else the first blue SKU, such as 颜色:蓝 尺码:M.
      if (properties.equals(wanted) || found == null && value.equals(properties.get(name))) {
        found = sku;
      }
    }
    setSku(found);
  }

  private void setSku(SkuInfo sku) {
    mSkuInfo = sku;
    ((SimpleDraweeView) findViewById(R.id.skuThumbIv)).setImageURI(sku.thumb);
    ((TextView) findViewById(R.id.skuPriceTv)).setText(ConvertUtil.centToCurrency(mActivity, sku));
    ((TextView) findViewById(R.id.skuStockTv)).setText("库存：" + sku.stock + "件");
    ((TextView) findViewById(R.id.skuChosenTv)).setText("已选：" + sku.properties);
    Map<String, String> chosen = parse(sku.properties);
    for (TextView tv : mValueViews) {
      // A chip is selected when its text equals the chosen value of the property named in its tag.
      tv.setSelected(tv.getText().toString().equals(chosen.get(tv.getTag())));
    }
    // Keeps the current amount, clamped to [1, max(1, stock)]: amount 3 with stock 2 becomes 2,
    // the field's first value of 0 becomes 1, and stock 0 still allows 1 so the range stays valid.
    mNumberField.setValues(mNumberField.getValue(), 1, Math.max(1, sku.stock));
    // A sold-out SKU takes precedence over a product that cannot be bought.
    mBlocked = sku.stock <= 0 ? "已告罄" : mCanBuy ? null : "暂不可购买";
    ((TextView) findViewById(R.id.skuCartBtn)).setText(mBlocked == null ? "加入购物车" : mBlocked);
    ((TextView) findViewById(R.id.skuBuyBtn)).setText(mBlocked == null ? "立即购买" : mBlocked);
  }

  private void confirm(boolean buy) {
    if (mBlocked != null) {
      ToastUtil.error(mBlocked);
    } else if (buy) {
      // Buying dismisses the sheet first, then hands the SKU and amount to CartManager.buyNow.
      dismiss();
      CartManager.buyNow(mActivity, mSkuInfo, mNumberField.getValue());
    } else if (!SessionUtil.getInstance().isLogin()) {
      // Adding to the cart requires a login; the sheet stays open after LoginActivity is opened.
      mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
    } else {
      APIManager.startRequest(
          ServiceManager.getInstance().createService(ICartService.class).add(mSkuInfo.skuId, mNumberField.getValue()),
          new BaseRequestListener<Integer>(mActivity) {
            @Override
            public void onSuccess(Integer count) {
              ToastUtil.success("已加入购物车");
              dismiss();
              // The count from the server is posted so that subscribers to cartAmountUpdate
              // receive the new value.
              EventBus.getDefault().post(new EventMessage(Event.cartAmountUpdate, count));
            }
          });
    }
  }
}
