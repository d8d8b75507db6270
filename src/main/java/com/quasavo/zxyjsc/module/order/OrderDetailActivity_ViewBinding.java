/*
 * Connects the order-detail screen's layout to an OrderDetailActivity: the constructor finds each
 * needed view by id, stores it in a field of the activity, and attaches click listeners that call
 * the activity's handler methods. Eleven of those views take a listener, and each of these is also
 * kept in a private field of the binding. unbind must be called once, later, on the main thread.
 * It clears the activity's view fields, detaches every listener and drops the target, so neither
 * side keeps the other alive.
 */
package com.quasavo.zxyjsc.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;

/**
 * The type parameter lets a subclass of OrderDetailActivity reuse this binding, because every
 * field and handler is reached through T rather than through the concrete class.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each view-typed private field below holds one view that received a click listener, so unbind
   * can detach it. There are eleven such fields, one for each setOnClickListener call in the
   * constructor, and the unbind steps must stay paired with them.
   */
  private View view2131689810;

  private View view2131689812;

  private View view2131689813;

  private View view2131689814;

  private View view2131689782;

  private View view2131689805;

  private View view2131689809;

  private View view2131689806;

  private View view2131689807;

  private View view2131689808;

  private View view2131689811;

  /**
   * Must run on the main thread, and source must already contain every id named below, for example
   * after the activity's content view is set. A lookup that fails throws at once, so the fields
   * after it stay unbound.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so it must be stored in its own field before it is
    // reassigned.
    View view;
    // Butterknife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view has the wrong class. The quoted text names the field in that error message.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mLayoutScore = Utils.findRequiredViewAsType(source, R.id.layoutScore, "field 'mLayoutScore'", LinearLayout.class);
    target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'mTvRatio'", TextView.class);
    target.mTvRatioPrice = Utils.findRequiredViewAsType(source, R.id.tvRatioPrice, "field 'mTvRatioPrice'", TextView.class);
    target.mLayoutRatio = Utils.findRequiredViewAsType(source, R.id.layoutRatio, "field 'mLayoutRatio'", LinearLayout.class);
    // The lookup is split into findRequiredView and castView, so the same untyped view can fill
    // the TextView field and also take the listener. The message text mentions both the field and
    // onViewClicked so that a failure names both.
    view = Utils.findRequiredView(source, R.id.itemShit, "field 'mItemShit' and method 'onViewClicked'");
    target.mItemShit = Utils.castView(view, R.id.itemShit, "field 'mItemShit'", TextView.class);
    // Kept only so unbind can find this view again to remove its listener.
    view2131689810 = view;
    // Butterknife's DebouncingOnClickListener ignores a click that comes before an earlier
    // debounced click has been handled on the main thread, so a fast double tap calls the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter, so the view refers back to the
        // activity until unbind replaces the listener with null.
        target.onViewClicked();
      }
    });
    // The three views that follow (agree to refund goods, agree to refund money, receive refunded
    // goods) use the same pattern, and each one calls its own handler on the activity.
    view = Utils.findRequiredView(source, R.id.tvAgressRefundGoods, "field 'mTvAgressRefundGoods' and method 'onMTvAgressRefundGoodsClicked'");
    target.mTvAgressRefundGoods = Utils.castView(view, R.id.tvAgressRefundGoods, "field 'mTvAgressRefundGoods'", TextView.class);
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvAgressRefundGoodsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgressRefundMoney, "field 'mTvAgressRefundMoney' and method 'onMTvAgressRefundMoneyClicked'");
    target.mTvAgressRefundMoney = Utils.castView(view, R.id.tvAgressRefundMoney, "field 'mTvAgressRefundMoney'", TextView.class);
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvAgressRefundMoneyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReceiveRefundGodds, "field 'mTvReceiveRefundGodds' and method 'onMTvReceiveRefundGoddsClicked'");
    target.mTvReceiveRefundGodds = Utils.castView(view, R.id.tvReceiveRefundGodds, "field 'mTvReceiveRefundGodds'", TextView.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvReceiveRefundGoddsClicked();
      }
    });
    // From here to the refund-express button, the views are display-only lookups with no listener,
    // so unbind only sets them to null.
    target.mLayoutConpon = Utils.findRequiredViewAsType(source, R.id.layoutConpon, "field 'mLayoutConpon'", LinearLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'mStatusTv'", TextView.class);
    target.mRefundGoodTipsTv = Utils.findRequiredViewAsType(source, R.id.refundGoodTipsTv, "field 'mRefundGoodTipsTv'", TextView.class);
    target.mOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.orderCodeTv, "field 'mOrderCodeTv'", TextView.class);
    // The id addRefundGoodExpressBtn is bound to the field mAddRefundGoodInfoBtn and the method
    // addRefundGoodExpress. Renaming any one of the three means the strings and the unbind line
    // must change with it.
    view = Utils.findRequiredView(source, R.id.addRefundGoodExpressBtn, "field 'mAddRefundGoodInfoBtn' and method 'addRefundGoodExpress'");
    target.mAddRefundGoodInfoBtn = Utils.castView(view, R.id.addRefundGoodExpressBtn, "field 'mAddRefundGoodInfoBtn'", TextView.class);
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRefundGoodExpress();
      }
    });
    // These are the refund-detail labels, values and containers. Each one is required, so the
    // layout must include them all even when the activity hides them.
    target.mRefundLayout = Utils.findRequiredViewAsType(source, R.id.refundLayout, "field 'mRefundLayout'", LinearLayout.class);
    target.mRefundReasonLabelTv = Utils.findRequiredViewAsType(source, R.id.refundReasonLabelTv, "field 'mRefundReasonLabelTv'", TextView.class);
    target.refundReasonValueTv = Utils.findRequiredViewAsType(source, R.id.refundReasonValueTv, "field 'refundReasonValueTv'", TextView.class);
    target.refundApplyMoneyLabelTv = Utils.findRequiredViewAsType(source, R.id.refundApplyMoneyLabelTv, "field 'refundApplyMoneyLabelTv'", TextView.class);
    target.refundApplyMoneyValueTv = Utils.findRequiredViewAsType(source, R.id.refundApplyMoneyValueTv, "field 'refundApplyMoneyValueTv'", TextView.class);
    target.mRefundMoneyLayout = Utils.findRequiredViewAsType(source, R.id.refundMoneyLayout, "field 'mRefundMoneyLayout'", LinearLayout.class);
    target.refundMoneyLabelTv = Utils.findRequiredViewAsType(source, R.id.refundMoneyLabelTv, "field 'refundMoneyLabelTv'", TextView.class);
    target.refundMoneyValueTv = Utils.findRequiredViewAsType(source, R.id.refundMoneyValueTv, "field 'refundMoneyValueTv'", TextView.class);
    target.refundRemarkLayout = Utils.findRequiredViewAsType(source, R.id.refundRemarkLayout, "field 'refundRemarkLayout'", LinearLayout.class);
    target.refundRemarkLabelTv = Utils.findRequiredViewAsType(source, R.id.refundRemarkLabelTv, "field 'refundRemarkLabelTv'", TextView.class);
    target.refundRemarkValueTv = Utils.findRequiredViewAsType(source, R.id.refundRemarkValueTv, "field 'refundRemarkValueTv'", TextView.class);
    // Two separate RecyclerViews are bound, imageRecyclerView here and recyclerView further down.
    // Their ids must not be swapped, or each list will land in the wrong field.
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
    target.refundExpressCompanyLayout = Utils.findRequiredViewAsType(source, R.id.refundExpressCompanyLayout, "field 'refundExpressCompanyLayout'", LinearLayout.class);
    target.refundExpressCompanyValueTv = Utils.findRequiredViewAsType(source, R.id.refundExpressCompanyValueTv, "field 'refundExpressCompanyValueTv'", TextView.class);
    target.refundExpressCodeLayout = Utils.findRequiredViewAsType(source, R.id.refundExpressCodeLayout, "field 'refundExpressCodeLayout'", LinearLayout.class);
    target.refundExpressCodeValueTv = Utils.findRequiredViewAsType(source, R.id.refundExpressCodeValueTv, "field 'refundExpressCodeValueTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    target.mContactsTv = Utils.findRequiredViewAsType(source, R.id.contactsTv, "field 'mContactsTv'", TextView.class);
    target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'mAddressDetailTv'", TextView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'mStoreNameTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBuyerRemarkLayout = Utils.findRequiredViewAsType(source, R.id.buyerRemarkLayout, "field 'mBuyerRemarkLayout'", LinearLayout.class);
    target.mBuyerRemarkTv = Utils.findRequiredViewAsType(source, R.id.buyerRemarkTv, "field 'mBuyerRemarkTv'", TextView.class);
    target.mSellerRemarkLayout = Utils.findRequiredViewAsType(source, R.id.sellerRemarkLayout, "field 'mSellerRemarkLayout'", LinearLayout.class);
    target.mSellerRemarkTv = Utils.findRequiredViewAsType(source, R.id.sellerRemarkTv, "field 'mSellerRemarkTv'", TextView.class);
    target.mCreateDateTv = Utils.findRequiredViewAsType(source, R.id.createDateTv, "field 'mCreateDateTv'", TextView.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.payWayTv, "field 'mPayWayTv'", TextView.class);
    target.mProductTotalTv = Utils.findRequiredViewAsType(source, R.id.productTotalTv, "field 'mProductTotalTv'", TextView.class);
    target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'mFreightTv'", TextView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.couponTv, "field 'mCouponTv'", TextView.class);
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.payMoneyTv, "field 'mPayMoneyTv'", TextView.class);
    // The bottom action bar starts here. The button ids use an item prefix but are bound to fields
    // with other names: itemCancelBtn goes to mCancelBtn, itemPayBtn to mPayBtn, and so on.
    target.mOrderBottomLayout = Utils.findRequiredViewAsType(source, R.id.orderBottomLayout, "field 'mOrderBottomLayout'", LinearLayout.class);
    // The cancel, pay, apply-for-money-refund, apply-for-goods-refund, view-express and finish
    // buttons each get their own debounced listener. Each calls a different method on the target.
    view = Utils.findRequiredView(source, R.id.itemCancelBtn, "field 'mCancelBtn' and method 'cancelOrder'");
    target.mCancelBtn = Utils.castView(view, R.id.itemCancelBtn, "field 'mCancelBtn'", TextView.class);
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemPayBtn, "field 'mPayBtn' and method 'payOrder'");
    target.mPayBtn = Utils.castView(view, R.id.itemPayBtn, "field 'mPayBtn'", TextView.class);
    view2131689809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemApplyRefundMoneyBtn, "field 'mApplyRefundMoneyBtn' and method 'applyRefundMoney'");
    target.mApplyRefundMoneyBtn = Utils.castView(view, R.id.itemApplyRefundMoneyBtn, "field 'mApplyRefundMoneyBtn'", TextView.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyRefundMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemApplyRefundGoodsBtn, "field 'mApplyRefundGoodsBtn' and method 'applyRefundGoods'");
    target.mApplyRefundGoodsBtn = Utils.castView(view, R.id.itemApplyRefundGoodsBtn, "field 'mApplyRefundGoodsBtn'", TextView.class);
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyRefundGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemViewExpressBtn, "field 'mViewExpressBtn' and method 'viewExpress'");
    target.mViewExpressBtn = Utils.castView(view, R.id.itemViewExpressBtn, "field 'mViewExpressBtn'", TextView.class);
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewExpress();
      }
    });
    // The last clickable view to be bound. Its stored field, view2131689811, is also the last one
    // unbind detaches.
    view = Utils.findRequiredView(source, R.id.orderFinishBtn, "field 'mOrderFinishBtn' and method 'finishOrder'");
    target.mOrderFinishBtn = Utils.castView(view, R.id.orderFinishBtn, "field 'mOrderFinishBtn'", TextView.class);
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishOrder();
      }
    });
  }

  /**
   * Part of Butterknife's Unbinder contract. The CallSuper annotation means a subclass that
   * overrides it must still call this version, or some fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each bound field to null stops the activity from holding views after unbind. Any
    // field added to the constructor needs a matching line here.
    target.mTvScore = null;
    target.mLayoutScore = null;
    target.mTvRatio = null;
    target.mTvRatioPrice = null;
    target.mLayoutRatio = null;
    target.mItemShit = null;
    target.mTvAgressRefundGoods = null;
    target.mTvAgressRefundMoney = null;
    target.mTvReceiveRefundGodds = null;
    target.mLayoutConpon = null;
    target.mStatusTv = null;
    target.mRefundGoodTipsTv = null;
    target.mOrderCodeTv = null;
    target.mAddRefundGoodInfoBtn = null;
    target.mRefundLayout = null;
    target.mRefundReasonLabelTv = null;
    target.refundReasonValueTv = null;
    target.refundApplyMoneyLabelTv = null;
    target.refundApplyMoneyValueTv = null;
    target.mRefundMoneyLayout = null;
    target.refundMoneyLabelTv = null;
    target.refundMoneyValueTv = null;
    target.refundRemarkLayout = null;
    target.refundRemarkLabelTv = null;
    target.refundRemarkValueTv = null;
    target.mImageRecyclerView = null;
    target.refundExpressCompanyLayout = null;
    target.refundExpressCompanyValueTv = null;
    target.refundExpressCodeLayout = null;
    target.refundExpressCodeValueTv = null;
    target.mPhoneTv = null;
    target.mContactsTv = null;
    target.mAddressDetailTv = null;
    target.mStoreNameTv = null;
    target.mRecyclerView = null;
    target.mBuyerRemarkLayout = null;
    target.mBuyerRemarkTv = null;
    target.mSellerRemarkLayout = null;
    target.mSellerRemarkTv = null;
    target.mCreateDateTv = null;
    target.mPayWayTv = null;
    target.mProductTotalTv = null;
    target.mFreightTv = null;
    target.mCouponTv = null;
    target.mPayMoneyTv = null;
    target.mOrderBottomLayout = null;
    target.mCancelBtn = null;
    target.mPayBtn = null;
    target.mApplyRefundMoneyBtn = null;
    target.mApplyRefundGoodsBtn = null;
    target.mViewExpressBtn = null;
    target.mOrderFinishBtn = null;

    // Replacing each listener with null removes the anonymous listener, and with it the last
    // reference from the view to the activity. The view field is then cleared as well. The
    // constructor set all eleven, so none is null here.
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689809.setOnClickListener(null);
    view2131689809 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;

    // Cleared last, so the guard above rejects any later unbind call.
    this.target = null;
  }
}
