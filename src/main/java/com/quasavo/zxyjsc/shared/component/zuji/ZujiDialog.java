/*
 * A full-width dialog with no title bar that turns a list of SKUs into pager pages, each showing a
 * thumbnail, a name and a price. setViewPager builds the pages and wraps them in a CarouselUtil
 * adapter. It also adds a page listener that rewrites the title. Tapping a page closes the dialog
 * and opens the product detail screen for that SKU.
 */
package com.quasavo.zxyjsc.shared.component.zuji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.util.CarouselUtil;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/** "我的足迹": the viewed SKUs as pages, the title counting "(i/N)"; a page opens its SKU. */
public class ZujiDialog extends Dialog {

  public ZujiDialog(Activity activity) {
    super(activity);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_zuji);
    // Set after setContentView so the window spans the screen width while its height follows the
    // content.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void setTitle(CharSequence title) {
    ((TextView) findViewById(R.id.zujiTitleTv)).setText(title);
  }

  /** Pages are plain views: a dialog's window cannot hold the activity's fragments. */
  public void setViewPager(List<SkuInfo> skuInfos, FragmentManager fragmentManager) {
    List<View> pages = new ArrayList<>();
    for (SkuInfo sku : skuInfos) {
      // Inflated with no parent, so the page gets its layout params only when the pager adds it.
      View page = getLayoutInflater().inflate(R.layout.dialog_zuji_page, null);
      ((SimpleDraweeView) page.findViewById(R.id.zujiThumbIv)).setImageURI(sku.thumb);
      ((TextView) page.findViewById(R.id.zujiNameTv)).setText(sku.name);
      ((TextView) page.findViewById(R.id.zujiPriceTv)).setText(ConvertUtil.centToCurrency(getContext(), sku));
      page.setOnClickListener(v -> {
        // The dialog closes first, then the detail screen starts from the dialog's context with
        // the SKU id as the "skuId" extra.
        dismiss();
        getContext().startActivity(new Intent(getContext(), NewProductDetailActivity.class).putExtra("skuId", sku.skuId));
      });
      pages.add(page);
    }
    ViewPager viewPager = (ViewPager) findViewById(R.id.zujiViewPager);
    // Removes listeners from an earlier call, so calling again does not leave an older title
    // updater counting the old list.
    viewPager.clearOnPageChangeListeners();
    viewPager.setAdapter(CarouselUtil.adapterOf(pages));
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // position is zero-based, so the second of five pages shows "(2/5)".
        setTitle("我的足迹 (" + (position + 1) + "/" + pages.size() + ")");
      }
    });
  }
}
