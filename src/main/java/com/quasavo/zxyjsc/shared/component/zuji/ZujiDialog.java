package com.quasavo.zxyjsc.shared.component.zuji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.util.List;

/** "我的足迹": the viewed SKUs as pages, the title counting "(i/N)"; a page opens its SKU. */
public class ZujiDialog extends Dialog {
  private final Activity mActivity;
  private final TextView mTitleTv;
  private final ViewPager mViewPager;

  public ZujiDialog(Activity activity) {
    super(activity);
    mActivity = activity;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_zuji);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mTitleTv = (TextView) findViewById(R.id.zujiTitleTv);
    mViewPager = (ViewPager) findViewById(R.id.zujiViewPager);
  }

  @Override
  public void setTitle(CharSequence title) {
    mTitleTv.setText(title);
  }

  /** Pages are plain views: a dialog's window cannot hold the activity's fragments. */
  public void setViewPager(List<SkuInfo> skuInfos, FragmentManager fragmentManager) {
    mViewPager.clearOnPageChangeListeners();
    mViewPager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return skuInfos.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        SkuInfo sku = skuInfos.get(position);
        View page = getLayoutInflater().inflate(R.layout.dialog_zuji_page, container, false);
        ((SimpleDraweeView) page.findViewById(R.id.zujiThumbIv)).setImageURI(sku.thumb);
        ((TextView) page.findViewById(R.id.zujiNameTv)).setText(sku.name);
        ((TextView) page.findViewById(R.id.zujiPriceTv)).setText(ConvertUtil.centToCurrency(mActivity, sku));
        page.setOnClickListener(v -> {
          dismiss();
          mActivity.startActivity(new Intent(mActivity, NewProductDetailActivity.class).putExtra("skuId", sku.skuId));
        });
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        setTitle("我的足迹 (" + (position + 1) + "/" + skuInfos.size() + ")");
      }
    });
  }
}
