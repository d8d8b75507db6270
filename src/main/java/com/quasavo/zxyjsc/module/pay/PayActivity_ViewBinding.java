/*
 * Wires PayActivity to its inflated layout with ButterKnife. The constructor looks up each
 * required view in source, stores it in the activity's fields, and attaches click listeners that
 * forward to the activity's handlers; unbind reverses all of it. Views that carry a listener are
 * also kept in private fields here, because unbind must still reach them to detach the listener
 * after the activity's own references are cleared. The constructor runs on the UI thread once the
 * layout is set, and unbind may run only once per instance.
 */
package com.quasavo.zxyjsc.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.quasavo.zxyjsc.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each of these seven fields keeps one clickable view found in the constructor only so that
   * unbind can remove its listener; all are null after unbind.
   */
  private View view2131689815;

  private View view2131689820;

  private View view2131689828;

  private View view2131689829;

  private View view2131689830;

  private View view2131689709;

  private View view2131689823;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing from source or the view is of
    // another class; the quoted text names the field in that error.
    target.mAddressArrowIv = Utils.findRequiredViewAsType(source, R.id.addressArrowIv, "field 'mAddressArrowIv'", ImageView.class);
    // A view that both fills a field and takes a click is found once with findRequiredView and
    // then cast, so one object serves the field, the stored listener reference and the listener
    // below.
    View view = Utils.findRequiredView(source, R.id.addressLayout, "field 'mAddressLayout' and method 'selectAddress'");
    target.mAddressLayout = Utils.castView(view, R.id.addressLayout, "field 'mAddressLayout'", LinearLayout.class);
    view2131689815 = view;
    // DebouncingOnClickListener drops taps that follow the first one before the main thread has
    // come round again, so a double tap does not start selectAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.couponLayout, "field 'mCouponLayout' and method 'selectCoupon'");
    target.mCouponLayout = Utils.castView(view, R.id.couponLayout, "field 'mCouponLayout'", LinearLayout.class);
    view2131689820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCoupon();
      }
    });
    target.mTvScoreTips = Utils.findRequiredViewAsType(source, R.id.tvScoreTips, "field 'mTvScoreTips'", TextView.class);
    target.mSwitchScore = Utils.findRequiredViewAsType(source, R.id.switchScore, "field 'mSwitchScore'", SwitchButton.class);
    target.mEtScore = Utils.findRequiredViewAsType(source, R.id.etScore, "field 'mEtScore'", EditText.class);
    target.mTvScoreMoney = Utils.findRequiredViewAsType(source, R.id.tvScoreMoney, "field 'mTvScoreMoney'", TextView.class);
    target.mLayoutScore = Utils.findRequiredViewAsType(source, R.id.layoutScore, "field 'mLayoutScore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.payWepayTv, "field 'mPayWepayTv' and method 'changePayWay'");
    target.mPayWepayTv = Utils.castView(view, R.id.payWepayTv, "field 'mPayWepayTv'", TextView.class);
    view2131689828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView; the three pay-way views share
        // changePayWay, and the view passed in tells the activity which one was picked.
        target.changePayWay(Utils.<TextView>castParam(p0, "doClick", 0, "changePayWay", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.payAlipayTv, "field 'mPayAlipayTv' and method 'changePayWay'");
    target.mPayAlipayTv = Utils.castView(view, R.id.payAlipayTv, "field 'mPayAlipayTv'", TextView.class);
    view2131689829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayWay(Utils.<TextView>castParam(p0, "doClick", 0, "changePayWay", 0));
      }
    });
    target.mAddressInfoLayout = Utils.findRequiredViewAsType(source, R.id.addressInfoLayout, "field 'mAddressInfoLayout'", RelativeLayout.class);
    target.mSelectAddressTv = Utils.findRequiredViewAsType(source, R.id.selectAddressTv, "field 'mSelectAddressTv'", TextView.class);
    target.mContactsTv = Utils.findRequiredViewAsType(source, R.id.contactsTv, "field 'mContactsTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'mDetailTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remarkEt, "field 'mRemarkEt'", EditText.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.couponTv, "field 'mCouponTv'", TextView.class);
    target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'mFreightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payBalanceTv, "field 'mPayBalanceTv' and method 'changePayWay'");
    target.mPayBalanceTv = Utils.castView(view, R.id.payBalanceTv, "field 'mPayBalanceTv'", TextView.class);
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayWay(Utils.<TextView>castParam(p0, "doClick", 0, "changePayWay", 0));
      }
    });
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'mTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'addOrder'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", TextView.class);
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrder();
      }
    });
    target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'mTvRatio'", TextView.class);
    target.mTvRatioPrice = Utils.findRequiredViewAsType(source, R.id.tvRatioPrice, "field 'mTvRatioPrice'", TextView.class);
    target.mLayoutRatio = Utils.findRequiredViewAsType(source, R.id.layoutRatio, "field 'mLayoutRatio'", LinearLayout.class);
    target.mTvVipUpdate = Utils.findRequiredViewAsType(source, R.id.tvVipUpdate, "field 'mTvVipUpdate'", TextView.class);
    target.mLayoutVipUpdate = Utils.findRequiredViewAsType(source, R.id.layoutVipUpdate, "field 'mLayoutVipUpdate'", LinearLayout.class);
    // ivVipUpdate is looked up only to attach onViewClicked and fills no activity field, so unbind
    // reaches it only through view2131689823.
    view = Utils.findRequiredView(source, R.id.ivVipUpdate, "method 'onViewClicked'");
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // mPayWayViews holds the same three view objects already stored in mPayWepayTv, mPayAlipayTv
    // and mPayBalanceTv, in that order: index 0 is payWepayTv, 1 is payAlipayTv and 2 is
    // payBalanceTv. Code that indexes into the list depends on this order.
    target.mPayWayViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.payWepayTv, "field 'mPayWayViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.payAlipayTv, "field 'mPayWayViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.payBalanceTv, "field 'mPayWayViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to this layout's views.
    target.mAddressArrowIv = null;
    target.mAddressLayout = null;
    target.mCouponLayout = null;
    target.mTvScoreTips = null;
    target.mSwitchScore = null;
    target.mEtScore = null;
    target.mTvScoreMoney = null;
    target.mLayoutScore = null;
    target.mPayWepayTv = null;
    target.mPayAlipayTv = null;
    target.mAddressInfoLayout = null;
    target.mSelectAddressTv = null;
    target.mContactsTv = null;
    target.mPhoneTv = null;
    target.mDetailTv = null;
    target.mRecyclerView = null;
    target.mRemarkEt = null;
    target.mCouponTv = null;
    target.mFreightTv = null;
    target.mPayBalanceTv = null;
    target.mTotalTv = null;
    target.mConfirmBtn = null;
    target.mTvRatio = null;
    target.mTvRatioPrice = null;
    target.mLayoutRatio = null;
    target.mTvVipUpdate = null;
    target.mLayoutVipUpdate = null;
    target.mPayWayViews = null;

    // Listeners are detached before the stored views are dropped because each anonymous listener
    // captures target. Without this, a view still referenced elsewhere could call the activity's
    // handlers after unbind.
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689828.setOnClickListener(null);
    view2131689828 = null;
    view2131689829.setOnClickListener(null);
    view2131689829 = null;
    view2131689830.setOnClickListener(null);
    view2131689830 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;

    // Cleared last; this null is the marker that the check at the top of unbind tests.
    this.target = null;
  }
}
