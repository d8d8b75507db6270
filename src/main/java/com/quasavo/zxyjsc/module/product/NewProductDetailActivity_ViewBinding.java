/*
 * Connects the views of an inflated layout to the fields of a NewProductDetailActivity and sends
 * their clicks to its handler methods. The constructor looks up each view by id and casts it to
 * the field's type. It stores the result on the target, and for clickable views it also keeps the
 * view in a private field and attaches a debouncing listener that calls the matching target
 * method. unbind undoes all of this: it nulls each target field, detaches each listener and drops
 * the target, so it works only once. The constructor has to finish before any handler can fire.
 */
package com.quasavo.zxyjsc.module.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.store.StoreCard;
import com.quasavo.zxyjsc.shared.component.DragScrollDetailsLayout;
import com.quasavo.zxyjsc.shared.component.FlashSaleLabel;
import com.quasavo.zxyjsc.shared.component.TagTextView;

/**
 * The type parameter lets a subclass of NewProductDetailActivity be bound too, since every field
 * and handler used here is reached through T.
 */
public class NewProductDetailActivity_ViewBinding<T extends NewProductDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is what unbind uses to
   * detect that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each view field below holds a view that got a click listener in the constructor, so unbind can
   * detach that listener later; these are the only click views the binding keeps.
   */
  private View view2131689731;

  private View view2131690148;

  private View view2131690227;

  private View view2131689764;

  private View view2131690217;

  private View view2131690218;

  private View view2131690065;

  private View view2131690066;

  private View view2131689767;

  private View view2131689770;

  private View view2131689771;

  private View view2131690219;

  private View view2131689762;

  private View view2131690213;

  private View view2131690234;

  /**
   * Must run on the UI thread. If a required id is missing from source, or a view has the wrong
   * class, Utils throws an IllegalStateException while the target is only partly filled.
   */
  @UiThread
  public NewProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; the quoted description is
    // used only in the exception message when the lookup or cast fails.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layoutBanner, "field 'mLayoutBanner'", ConvenientBanner.class);
    // The single local is reused for every clickable view: it is looked up once, cast into the
    // target field, kept in a view field, and then given its listener.
    View view;
    // The description names both the field and the method so that an error message points at both
    // bindings for this id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view2131689731 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous accepted click has run; that gate is shared by all such listeners, so two quick
    // taps on different buttons count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the final constructor parameter, not this.target, so clearing
        // this.target in unbind does not stop it; only the setOnClickListener(null) calls in
        // unbind do.
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReceviceCoupon, "field 'mIvReceviceCoupon' and method 'onReceviceCoupon'");
    target.mIvReceviceCoupon = Utils.castView(view, R.id.ivReceviceCoupon, "field 'mIvReceviceCoupon'", ImageView.class);
    view2131690148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceviceCoupon();
      }
    });
    target.mTvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'mTvTagTitle'", TagTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tvRetailPrice, "field 'mTvRetailPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'mTvMarketPrice'", TextView.class);
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'mLayoutPrice'", LinearLayout.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'mTvSales'", TextView.class);
    target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.tvExpress, "field 'mTvExpress'", TextView.class);
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'mTvRegion'", TextView.class);
    // The whole productAuthLayout is the click target, so a tap on any of its children that
    // doesn't take the click itself opens showProductAuth.
    view = Utils.findRequiredView(source, R.id.productAuthLayout, "field 'mProductAuthLayout' and method 'showProductAuth'");
    target.mProductAuthLayout = Utils.castView(view, R.id.productAuthLayout, "field 'mProductAuthLayout'", LinearLayout.class);
    view2131690227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProductAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkuInfo, "field 'mTvSkuInfo' and method 'showSkuSelectorDialog'");
    target.mTvSkuInfo = Utils.castView(view, R.id.tvSkuInfo, "field 'mTvSkuInfo'", TextView.class);
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most handlers here, showSkuSelectorDialog receives the clicked view, which is the
        // tvSkuInfo view itself.
        target.showSkuSelectorDialog(p0);
      }
    });
    target.mStoreCard = Utils.findRequiredViewAsType(source, R.id.storeCard, "field 'mStoreCard'", StoreCard.class);
    view = Utils.findRequiredView(source, R.id.serviceBtn, "field 'mServiceBtn' and method 'onMServiceBtnClicked'");
    target.mServiceBtn = Utils.castView(view, R.id.serviceBtn, "field 'mServiceBtn'", TextView.class);
    view2131690217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMServiceBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.favBtn, "field 'mFavBtn' and method 'onMFavBtnClicked'");
    target.mFavBtn = Utils.castView(view, R.id.favBtn, "field 'mFavBtn'", TextView.class);
    view2131690218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMFavBtnClicked();
      }
    });
    // cartBtn is bound only as a field; its clicks are handled through cartBtnLayout further down,
    // which wires onMCartBtnClicked.
    target.mCartBtn = Utils.findRequiredViewAsType(source, R.id.cartBtn, "field 'mCartBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addToCartBtn, "field 'mAddToCartBtn' and method 'onMAddToCartBtnClicked'");
    target.mAddToCartBtn = Utils.castView(view, R.id.addToCartBtn, "field 'mAddToCartBtn'", TextView.class);
    view2131690065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMAddToCartBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNowBtn, "field 'mBuyNowBtn' and method 'onMBuyNowBtnClicked'");
    target.mBuyNowBtn = Utils.castView(view, R.id.buyNowBtn, "field 'mBuyNowBtn'", TextView.class);
    view2131690066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBuyNowBtnClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFlashSaleLabel = Utils.findRequiredViewAsType(source, R.id.flashSaleLabel, "field 'mFlashSaleLabel'", FlashSaleLabel.class);
    // findRequiredView without a type returns a plain View, so mBottomLine needs no cast.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'mBottomLine'");
    target.mTvBottomNoAdd = Utils.findRequiredViewAsType(source, R.id.tvBottomNoAdd, "field 'mTvBottomNoAdd'", TextView.class);
    target.mTvcartBtnBadge = Utils.findRequiredViewAsType(source, R.id.cartBtnBadgeTv, "field 'mTvcartBtnBadge'", TextView.class);
    target.mLayoutDragScroll = Utils.findRequiredViewAsType(source, R.id.layoutDragScroll, "field 'mLayoutDragScroll'", DragScrollDetailsLayout.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'mLayoutTitle'", RelativeLayout.class);
    // shareBtn and ivShare (below) both route to onViewClicked with the clicked view, so that
    // handler has to tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.shareBtn, "field 'mShareBtn' and method 'onViewClicked'");
    target.mShareBtn = Utils.castView(view, R.id.shareBtn, "field 'mShareBtn'", ImageView.class);
    view2131689767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.ivCountry, "field 'mIvCountry'", SimpleDraweeView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'mTvCountry'", TextView.class);
    target.mHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.headerTitleTv, "field 'mHeaderTitleTv'", TextView.class);
    // ivBack2 goes to the same onBackClicked as ivBack, so both back buttons behave the same way.
    view = Utils.findRequiredView(source, R.id.ivBack2, "field 'mIvBack2' and method 'onBackClicked'");
    target.mIvBack2 = Utils.castView(view, R.id.ivBack2, "field 'mIvBack2'", ImageView.class);
    view2131689770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The click is bound on the FrameLayout that wraps the cart button and its badge, not on
    // mCartBtn.
    view = Utils.findRequiredView(source, R.id.cartBtnLayout, "field 'mCartBtnLayout' and method 'onMCartBtnClicked'");
    target.mCartBtnLayout = Utils.castView(view, R.id.cartBtnLayout, "field 'mCartBtnLayout'", FrameLayout.class);
    view2131690219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMCartBtnClicked();
      }
    });
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mTvCoupon'", TextView.class);
    target.mLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'mLayoutCoupon'", LinearLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'mTvCommentCount'", TextView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tvCommentName, "field 'mTvCommentName'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'mTvCommentContent'", TextView.class);
    target.mTvCommentProperties = Utils.findRequiredViewAsType(source, R.id.tvCommentProperties, "field 'mTvCommentProperties'", TextView.class);
    target.mLayoutCommentNineImages = Utils.findRequiredViewAsType(source, R.id.layoutCommentNineImages, "field 'mLayoutCommentNineImages'", BGANinePhotoLayout.class);
    target.mLayoutComent = Utils.findRequiredViewAsType(source, R.id.layoutComent, "field 'mLayoutComent'", LinearLayout.class);
    target.mTvPresents = Utils.findRequiredViewAsType(source, R.id.tvPresents, "field 'mTvPresents'", TextView.class);
    // layoutPresents is both a stored field and a click target; tapping it calls onShowPresents,
    // and tvPresents above is only a field.
    view = Utils.findRequiredView(source, R.id.layoutPresents, "field 'mLayoutPresents' and method 'onShowPresents'");
    target.mLayoutPresents = Utils.castView(view, R.id.layoutPresents, "field 'mLayoutPresents'", LinearLayout.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPresents();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommentAll, "field 'mTvCommentAll' and method 'onCommentAll'");
    target.mTvCommentAll = Utils.castView(view, R.id.tvCommentAll, "field 'mTvCommentAll'", TextView.class);
    view2131690213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentAll();
      }
    });
    target.mTvProductAuth1 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth1, "field 'mTvProductAuth1'", TextView.class);
    target.mTvProductAuth2 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth2, "field 'mTvProductAuth2'", TextView.class);
    target.mTvProductAuth3 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth3, "field 'mTvProductAuth3'", TextView.class);
    // This binding has a method but no field: the description names only the method, no target
    // field is set, and view2131690234 is the only reference kept to this view.
    view = Utils.findRequiredView(source, R.id.viewStoreProductBtn, "method 'onStoreClicked'");
    view2131690234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and every assignment below use the same
    // reference.
    T target = this.target;
    // A second call to unbind, or a call after this.target was cleared, fails here before anything
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field lets the activity object stop holding the view hierarchy; any code
    // in the activity that reads these fields after unbind sees null.
    target.mWebview = null;
    target.mLayoutBanner = null;
    target.mIvBack = null;
    target.mIvReceviceCoupon = null;
    target.mTvTagTitle = null;
    target.mTvDesc = null;
    target.mTvRetailPrice = null;
    target.mTvMarketPrice = null;
    target.mLayoutPrice = null;
    target.mTvSales = null;
    target.mTvExpress = null;
    target.mTvRegion = null;
    target.mProductAuthLayout = null;
    target.mTvSkuInfo = null;
    target.mStoreCard = null;
    target.mServiceBtn = null;
    target.mFavBtn = null;
    target.mCartBtn = null;
    target.mAddToCartBtn = null;
    target.mBuyNowBtn = null;
    target.mRefreshLayout = null;
    target.mFlashSaleLabel = null;
    target.mBottomLine = null;
    target.mTvBottomNoAdd = null;
    target.mTvcartBtnBadge = null;
    target.mLayoutDragScroll = null;
    target.mLayoutTitle = null;
    target.mShareBtn = null;
    target.mIvCountry = null;
    target.mTvCountry = null;
    target.mHeaderTitleTv = null;
    target.mIvBack2 = null;
    target.mIvShare = null;
    target.mCartBtnLayout = null;
    target.mTvCoupon = null;
    target.mLayoutCoupon = null;
    target.mTvCommentCount = null;
    target.mTvCommentName = null;
    target.mTvCommentContent = null;
    target.mTvCommentProperties = null;
    target.mLayoutCommentNineImages = null;
    target.mLayoutComent = null;
    target.mTvPresents = null;
    target.mLayoutPresents = null;
    target.mTvCommentAll = null;
    target.mTvProductAuth1 = null;
    target.mTvProductAuth2 = null;
    target.mTvProductAuth3 = null;

    // Each stored view drops its anonymous listener, which holds the target, so the views no
    // longer keep the activity reachable or call its handlers. The view field is then nulled.
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131690148.setOnClickListener(null);
    view2131690148 = null;
    view2131690227.setOnClickListener(null);
    view2131690227 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131690217.setOnClickListener(null);
    view2131690217 = null;
    view2131690218.setOnClickListener(null);
    view2131690218 = null;
    view2131690065.setOnClickListener(null);
    view2131690065 = null;
    view2131690066.setOnClickListener(null);
    view2131690066 = null;
    view2131689767.setOnClickListener(null);
    view2131689767 = null;
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
    view2131690219.setOnClickListener(null);
    view2131690219 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131690213.setOnClickListener(null);
    view2131690213 = null;
    view2131690234.setOnClickListener(null);
    view2131690234 = null;

    // Clearing target last marks the binding as spent; the check at the top of unbind relies on
    // this.
    this.target = null;
  }
}
