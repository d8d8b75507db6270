/*
 * Binds ProductDetailActivity's annotated fields and click handlers to views in a given root view
 * and later releases them. The constructor looks up each required view by id and casts it to the
 * field type. For each @OnClick id it attaches a DebouncingOnClickListener that forwards to the
 * matching activity method. Views that carry listeners are kept in private fields so unbind can
 * detach them. unbind nulls every bound field on the target and may run only once.
 */
package com.quasavo.zxyjsc.module.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.store.StoreCard;
import com.quasavo.zxyjsc.shared.component.TagTextView;

/**
 * T is bound to ProductDetailActivity so subclasses reuse the same bindings.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the target's own fields are cleared separately.
   */
  private View favBtnView;

  private View skuInfoTvView;

  private View backBtnView;

  private View shareBtnView;

  private View cartBtnView;

  private View buyNowBtnView;

  private View addToCartBtnView;

  private View productAuthLayoutView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.favBtn, "field 'mFavBtn' and method 'onViewClicked'");
    target.mFavBtn = Utils.castView(view, R.id.favBtn, "field 'mFavBtn'", TextView.class);
    favBtnView = view;
    // ButterKnife's debouncing listener drops clicks that follow another click before it is
    // handled, so a double tap cannot send two collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.productLayout, "field 'mProductLayout'", LinearLayout.class);
    target.mImagesLayout = Utils.findRequiredViewAsType(source, R.id.imagesLayout, "field 'mImagesLayout'", ConvenientBanner.class);
    target.mTagTextView = Utils.findRequiredViewAsType(source, R.id.tagTextView, "field 'mTagTextView'", TagTextView.class);
    // skuInfoTv is both a bound field and a click target, and its handler receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.skuInfoTv, "field 'mSkuInfoTv' and method 'showSkuSelectorDialog'");
    target.mSkuInfoTv = Utils.castView(view, R.id.skuInfoTv, "field 'mSkuInfoTv'", TextView.class);
    skuInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSkuSelectorDialog(p0);
      }
    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'mDescTv'", TextView.class);
    target.mSalesTv = Utils.findRequiredViewAsType(source, R.id.salesTv, "field 'mSalesTv'", TextView.class);
    target.mRetailPriceTv = Utils.findRequiredViewAsType(source, R.id.retailPriceTv, "field 'mRetailPriceTv'", TextView.class);
    target.mMarketPriceTv = Utils.findRequiredViewAsType(source, R.id.marketPriceTv, "field 'mMarketPriceTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'mWeightTv'", TextView.class);
    target.mInstantLayout = Utils.findRequiredViewAsType(source, R.id.instantLayout, "field 'mInstantLayout'", LinearLayout.class);
    target.mInstantPriceTv = Utils.findRequiredViewAsType(source, R.id.instantPriceTv, "field 'mInstantPriceTv'", TextView.class);
    target.mInstantMarketPriceTv = Utils.findRequiredViewAsType(source, R.id.instantMarketPriceTv, "field 'mInstantMarketPriceTv'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'mPriceLayout'", LinearLayout.class);
    target.mStoreCard = Utils.findRequiredViewAsType(source, R.id.storeCard, "field 'mStoreCard'", StoreCard.class);
    target.mProductBasicLayout = Utils.findRequiredViewAsType(source, R.id.productBasicLayout, "field 'mProductBasicLayout'", RelativeLayout.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.webViewContainer, "field 'mWebViewContainer'", FrameLayout.class);
    // Click-only ids are not stored on the target; only this class keeps a reference, for unbind.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onShare'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.cartBtn, "method 'viewCart'");
    cartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNowBtn, "method 'showSkuSelectorDialogToBuy'");
    buyNowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSkuSelectorDialogToBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.addToCartBtn, "method 'showSkuSelectorDialogToAddCart'");
    addToCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSkuSelectorDialogToAddCart(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productAuthLayout, "method 'showProductAuth'");
    productAuthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProductAuth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing, because target is nulled at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the views; any later use of them in the
    // activity will see null.
    target.mFavBtn = null;
    target.mProductLayout = null;
    target.mImagesLayout = null;
    target.mTagTextView = null;
    target.mSkuInfoTv = null;
    target.mDescTv = null;
    target.mSalesTv = null;
    target.mRetailPriceTv = null;
    target.mMarketPriceTv = null;
    target.mWeightTv = null;
    target.mInstantLayout = null;
    target.mInstantPriceTv = null;
    target.mInstantMarketPriceTv = null;
    target.mPriceLayout = null;
    target.mStoreCard = null;
    target.mProductBasicLayout = null;
    target.mWebViewContainer = null;

    // Each listener holds the target, so detaching it stops the views from keeping the activity
    // reachable.
    favBtnView.setOnClickListener(null);
    favBtnView = null;
    skuInfoTvView.setOnClickListener(null);
    skuInfoTvView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    cartBtnView.setOnClickListener(null);
    cartBtnView = null;
    buyNowBtnView.setOnClickListener(null);
    buyNowBtnView = null;
    addToCartBtnView.setOnClickListener(null);
    addToCartBtnView = null;
    productAuthLayoutView.setOnClickListener(null);
    productAuthLayoutView = null;

    // Marks the bindings as cleared for the check at the top of unbind.
    this.target = null;
  }
}
