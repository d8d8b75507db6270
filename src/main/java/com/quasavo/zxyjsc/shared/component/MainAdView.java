/*
 * A closable ad banner that stays hidden until the server returns an advert. Each attach to a
 * window requests an advert unless an ad has been closed, and a tap opens either a product page or
 * a custom page.
 */
package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.page.CustomPageActivity;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.basic.BaseObserver;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IStoreService;

import butterknife.ButterKnife;

public class MainAdView extends FrameLayout {
  /**
   * Static, so closing one banner stops every instance in the process from fetching ads again.
   */
  private static boolean sClosed;

  SimpleDraweeView mIvAd;
  ImageView mIvClose;
  LinearLayout mLayoutMainAd;
  private Advert mAdvert;

  public MainAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_main_ad, this, true);
    ButterKnife.bind(this, this);
    // Visibility is set to VISIBLE only in onHandleSuccess, so nothing shows until an advert has
    // arrived.
    setVisibility(GONE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!sClosed) {
      IStoreService service = ServiceManager.getInstance().createService(IStoreService.class);
      APIManager.startRequest(service.getAdvert(), new BaseObserver<Advert>(null) {
        @Override
        public void onHandleSuccess(Advert advert) {
          mAdvert = advert;
          mIvAd.setImageURI(advert.image);
          setVisibility(VISIBLE);
        }
      });
    }
  }

  void onAdClicked() {
    // With a skuId, the tap opens the product detail for that SKU; without one, it opens a custom
    // page using the advert's pageId.
    getContext().startActivity(mAdvert.skuId == null
        ? new Intent(getContext(), CustomPageActivity.class).putExtra("pageId", mAdvert.pageId)
        : new Intent(getContext(), NewProductDetailActivity.class).putExtra("skuId", mAdvert.skuId));
  }

  void onClose() {
    // Because this is set before hiding, later attaches skip the request.
    sClosed = true;
    setVisibility(GONE);
  }

  public static class Advert {
    public String image;
    public String skuId;
    public String pageId;
  }
}
