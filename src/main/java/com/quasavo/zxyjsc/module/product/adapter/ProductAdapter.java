/*
 * Binds each product row from its first SKU: thumbnail, name, retail price and a struck-through
 * market price. For a flash-sale product it compares now with sellBegin and sellEnd to pick the
 * label and decide whether the buy button shows. A row tap opens NewProductDetailActivity for that
 * SKU. The buy button posts a sticky MsgInstant and then fires the row's click.
 */
package com.quasavo.zxyjsc.module.product.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.instant.MsgInstant;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.TextViewUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/** Rows of products by their first SKU; a running flash sale gets a buy button. */
public class ProductAdapter<E> extends PageAdapter<Product, E> {

  public ProductAdapter(Activity activity, Source<Product, E> source) {
    super(activity, R.layout.item_product, source);
  }

  @Override
  protected void bind(View view, Product product) {
    // The product needs at least one SKU.
    SkuInfo sku = product.skus.get(0);
    ((SimpleDraweeView) view.findViewById(R.id.ivThumb)).setImageURI(sku.thumb);
    ((TextView) view.findViewById(R.id.tvName)).setText(sku.name);
    ((TextView) view.findViewById(R.id.tvPrice)).setText(ConvertUtil.centToCurrency(mActivity, sku.retailPrice));
    TextView marketPrice = (TextView) view.findViewById(R.id.tvMarketPrice);
    marketPrice.setText(ConvertUtil.centToCurrency(mActivity, sku.marketPrice));
    TextViewUtil.addThroughLine(marketPrice);
    TextView label = (TextView) view.findViewById(R.id.tvFlashSale);
    View buy = view.findViewById(R.id.btnInstantBuy);
    Date now = new Date();
    // Begin is inclusive and end exclusive: for a sale from 10:00 to 12:00, at 10:00 the sale runs
    // and at 12:00 it reads "抢购已结束".
    boolean started = product.isInstant() && !now.before(TimeUtils.string2Date(product.sellBegin));
    boolean running = started && now.before(TimeUtils.string2Date(product.sellEnd));
    label.setVisibility(product.isInstant() ? View.VISIBLE : View.GONE);
    // Before the start it shows "即将开抢 " followed by the begin time as sent. For a product that is
    // not instant the label is hidden anyway.
    label.setText(running ? "限时抢购" : started ? "抢购已结束" : "即将开抢 " + product.sellBegin);
    buy.setVisibility(running ? View.VISIBLE : View.GONE);
    buy.setOnClickListener(v -> {
      // Sticky, so the detail screen opened next can still receive it after it subscribes.
      EventBus.getDefault().postSticky(new MsgInstant(2));
      view.performClick();
    });
    view.setOnClickListener(v -> mActivity.startActivity(
        new Intent(mActivity, NewProductDetailActivity.class).putExtra("skuId", sku.skuId)));
  }
}
