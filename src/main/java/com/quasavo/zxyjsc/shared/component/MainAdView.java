package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Strings;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.page.CustomPageActivity;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.basic.BaseObserver;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IStoreService;

import butterknife.ButterKnife;

/** The home pop-up advert: loads itself when attached; a product or a store page is its target. */
public class MainAdView extends FrameLayout {
  /** Closed for the rest of this run. */
  private static boolean sClosed;

  SimpleDraweeView mIvAd;
  ImageView mIvClose;
  LinearLayout mLayoutMainAd;
  private Advert mAdvert;

  public MainAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_main_ad, this, true);
    ButterKnife.bind(this, this);
    setVisibility(GONE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (sClosed) {
      return;
    }
    IStoreService service = ServiceManager.getInstance().createService(IStoreService.class);
    APIManager.startRequest(service.getAdvert(), new BaseObserver<Advert>(null) {
      @Override
      public void onHandleSuccess(Advert advert) {
        if (advert != null && !sClosed) {
          mAdvert = advert;
          mIvAd.setImageURI(advert.image);
          setVisibility(VISIBLE);
        }
      }
    });
  }

  void onAdClicked() {
    Intent intent;
    if (Strings.isNullOrEmpty(mAdvert.skuId)) {
      intent = new Intent(getContext(), CustomPageActivity.class).putExtra("pageId", mAdvert.pageId);
    } else {
      intent = new Intent(getContext(), NewProductDetailActivity.class).putExtra("skuId", mAdvert.skuId);
    }
    getContext().startActivity(intent);
  }

  void onClose() {
    sClosed = true;
    setVisibility(GONE);
  }

  public static class Advert {
    public String image;
    public String skuId;
    public String pageId;
  }
}
