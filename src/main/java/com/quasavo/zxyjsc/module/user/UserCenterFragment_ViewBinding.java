/*
 * Binds the views of a user-center layout to fields of a UserCenterFragment and routes taps on 27
 * of them to the fragment's handler methods. The constructor looks up each view by resource id
 * under the source view and checks its type. It stores the view on the target and, for clickable
 * views, keeps a private reference and attaches a debounced listener that calls one target method.
 * unbind reverses this: it nulls all 37 target view fields, detaches each listener it attached,
 * then drops the target, so a second unbind throws. The constructor must run before unbind, and
 * unbind works once per instance.
 */
package com.quasavo.zxyjsc.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.component.ItemWithIcon;

public class UserCenterFragment_ViewBinding<T extends UserCenterFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled and whose handlers are called; non-null from construction
   * until unbind, and unbind uses a null value here to detect a repeated call.
   */
  protected T target;

  /**
   * Each private view field below keeps a clickable view so unbind can remove its listener,
   * because unbind nulls the target's own fields before it reaches these.
   */
  private View orderUnpayCmpView;

  private View orderPaidCmpView;

  private View orderDispatchedCmpView;

  private View orderCommentCmpView;

  private View orderServiceCmpView;

  private View linkFamilyCmpView;

  private View linkFamilyOrderCmpView;

  private View linkQrCodeCmpView;

  private View linkUpgradeProgressCmpView;

  private View ivSignView;

  private View linkVerifyCmpView;

  private View linkBindCardCmpView;

  private View userHeaderLayoutView;

  private View pointLayoutView;

  private View balanceLayoutView;

  private View viewMoreOrderLayoutView;

  private View linkCouponCmpView;

  private View linkMessageCmpView;

  private View linkFavCmpView;

  private View linkHistoryCmpView;

  private View linkBindWePayCmpView;

  private View linkSubscribeCmpView;

  private View linkBindPhoneCmpView;

  private View layoutScoreView;

  private View linkShipCmpView;

  private View linkStoreSettingCmpView;

  private View linkNoticeView;

  /**
   * Runs on the main thread, since it reads the view tree and sets listeners; the annotation lets
   * lint flag calls from other threads.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view; after each block its value has been copied
    // into a private field, so overwriting it loses nothing.
    View view;
    // Views with no click handler are looked up and type-checked in one call. Per ButterKnife, a
    // missing id throws IllegalStateException quoting the description string, and binding stops at
    // that view: fields and listeners set earlier stay in place and the fragment's later fields
    // stay unset.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'mNicknameTv'", TextView.class);
    target.mPointTv = Utils.findRequiredViewAsType(source, R.id.pointTv, "field 'mPointTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'mBalanceTv'", TextView.class);
    // The description names both the field and the handler method so a missing-view error points
    // at both; the lookup and the cast are split here because the untyped view is also needed for
    // the listener and the private field.
    view = Utils.findRequiredView(source, R.id.orderUnpayCmp, "field 'mOrderUnpayCmp' and method 'viewOrderUnpayList'");
    // castView reuses the view already found and only checks its class; if the layout declares
    // orderUnpayCmp as something other than an ItemWithIcon, construction fails here rather than
    // on first use.
    target.mOrderUnpayCmp = Utils.castView(view, R.id.orderUnpayCmp, "field 'mOrderUnpayCmp'", ItemWithIcon.class);
    // Kept apart from target.mOrderUnpayCmp, which unbind clears first, so the listener can still
    // be detached afterwards.
    orderUnpayCmpView = view;
    // The anonymous listener captures the final target, so this view holds a reference to the
    // fragment until unbind replaces the listener with null. ButterKnife's debouncing drops a
    // click that arrives before the previous one's reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is ignored; each listener calls one fixed no-argument method, so a
      // handler cannot tell which view fired it.
      @Override
      public void doClick(View p0) {
        target.viewOrderUnpayList();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderPaidCmp, "field 'mOrderPaidCmp' and method 'viewOrderPaidList'");
    target.mOrderPaidCmp = Utils.castView(view, R.id.orderPaidCmp, "field 'mOrderPaidCmp'", ItemWithIcon.class);
    orderPaidCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrderPaidList();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDispatchedCmp, "field 'mOrderDispatchedCmp' and method 'viewOrderDispatchedList'");
    target.mOrderDispatchedCmp = Utils.castView(view, R.id.orderDispatchedCmp, "field 'mOrderDispatchedCmp'", ItemWithIcon.class);
    orderDispatchedCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrderDispatchedList();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderCommentCmp, "field 'mOrderCommentCmp' and method 'viewOrderWaitCommentList'");
    target.mOrderCommentCmp = Utils.castView(view, R.id.orderCommentCmp, "field 'mOrderCommentCmp'", ItemWithIcon.class);
    orderCommentCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrderWaitCommentList();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderServiceCmp, "field 'mOrderServiceCmp' and method 'viewOrderServiceList'");
    target.mOrderServiceCmp = Utils.castView(view, R.id.orderServiceCmp, "field 'mOrderServiceCmp'", ItemWithIcon.class);
    orderServiceCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrderServiceList();
      }
    });
    // The family and family-order entries, like each following ItemWithIcon block, repeat the same
    // pattern: find, cast, remember, attach a listener for one handler.
    view = Utils.findRequiredView(source, R.id.linkFamilyCmp, "field 'mLinkFamilyCmp' and method 'viewFamily'");
    target.mLinkFamilyCmp = Utils.castView(view, R.id.linkFamilyCmp, "field 'mLinkFamilyCmp'", ItemWithIcon.class);
    linkFamilyCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewFamily();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkFamilyOrderCmp, "field 'mLinkFamilyOrderCmp' and method 'viewFamilyOrder'");
    target.mLinkFamilyOrderCmp = Utils.castView(view, R.id.linkFamilyOrderCmp, "field 'mLinkFamilyOrderCmp'", ItemWithIcon.class);
    linkFamilyOrderCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewFamilyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkQrCodeCmp, "field 'mLinkQrCodeCmp' and method 'viewQrCode'");
    target.mLinkQrCodeCmp = Utils.castView(view, R.id.linkQrCodeCmp, "field 'mLinkQrCodeCmp'", ItemWithIcon.class);
    linkQrCodeCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkUpgradeProgressCmp, "field 'mLinkUpgradeProgressCmp' and method 'viewUpgradeProgress'");
    target.mLinkUpgradeProgressCmp = Utils.castView(view, R.id.linkUpgradeProgressCmp, "field 'mLinkUpgradeProgressCmp'", ItemWithIcon.class);
    linkUpgradeProgressCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewUpgradeProgress();
      }
    });
    // mLevelTv is display-only; no listener is set, so unbind needs no private copy of it.
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'mLevelTv'", TextView.class);
    // ivSign is the only view routed to the generic onViewClicked, so that method currently serves
    // this single image view.
    view = Utils.findRequiredView(source, R.id.ivSign, "field 'mIvSign' and method 'onViewClicked'");
    target.mIvSign = Utils.castView(view, R.id.ivSign, "field 'mIvSign'", ImageView.class);
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkVerifyCmp, "field 'mLinkVerifyCmp' and method 'viewVerifyCmp'");
    target.mLinkVerifyCmp = Utils.castView(view, R.id.linkVerifyCmp, "field 'mLinkVerifyCmp'", ItemWithIcon.class);
    linkVerifyCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewVerifyCmp();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkBindCardCmp, "field 'mLinkBindCardCmp' and method 'bindCard'");
    target.mLinkBindCardCmp = Utils.castView(view, R.id.linkBindCardCmp, "field 'mLinkBindCardCmp'", ItemWithIcon.class);
    linkBindCardCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindCard();
      }
    });
    // mLayoutMoney gets a field but no listener; taps on it reach no handler from this binding.
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layoutMoney, "field 'mLayoutMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.userHeaderLayout, "field 'mUserHeaderLayout' and method 'viewProfile'");
    target.mUserHeaderLayout = Utils.castView(view, R.id.userHeaderLayout, "field 'mUserHeaderLayout'", RelativeLayout.class);
    userHeaderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    // Taps on pointLayout go to viewProfit, while viewPointList is reached from layoutScore
    // further down; changing either id or handler needs the other in mind.
    view = Utils.findRequiredView(source, R.id.pointLayout, "field 'mPointLayout' and method 'viewProfit'");
    target.mPointLayout = Utils.castView(view, R.id.pointLayout, "field 'mPointLayout'", LinearLayout.class);
    pointLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfit();
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceLayout, "field 'mBalanceLayout' and method 'viewBalance'");
    target.mBalanceLayout = Utils.castView(view, R.id.balanceLayout, "field 'mBalanceLayout'", LinearLayout.class);
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewBalance();
      }
    });
    // The "more orders" row opens the full list through viewOrderAllList, separate from the five
    // per-status order entries bound above.
    view = Utils.findRequiredView(source, R.id.viewMoreOrderLayout, "field 'mViewMoreOrderLayout' and method 'viewOrderAllList'");
    target.mViewMoreOrderLayout = Utils.castView(view, R.id.viewMoreOrderLayout, "field 'mViewMoreOrderLayout'", LinearLayout.class);
    viewMoreOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrderAllList();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkCouponCmp, "field 'mLinkCouponCmp' and method 'viewCouponList'");
    target.mLinkCouponCmp = Utils.castView(view, R.id.linkCouponCmp, "field 'mLinkCouponCmp'", ItemWithIcon.class);
    linkCouponCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCouponList();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkMessageCmp, "field 'mLinkMessageCmp' and method 'viewMessageList'");
    target.mLinkMessageCmp = Utils.castView(view, R.id.linkMessageCmp, "field 'mLinkMessageCmp'", ItemWithIcon.class);
    linkMessageCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMessageList();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkFavCmp, "field 'mLinkFavCmp' and method 'viewCollect'");
    target.mLinkFavCmp = Utils.castView(view, R.id.linkFavCmp, "field 'mLinkFavCmp'", ItemWithIcon.class);
    linkFavCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkHistoryCmp, "field 'mLinkHistoryCmp' and method 'viewFoot'");
    target.mLinkHistoryCmp = Utils.castView(view, R.id.linkHistoryCmp, "field 'mLinkHistoryCmp'", ItemWithIcon.class);
    linkHistoryCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewFoot();
      }
    });
    // mLinkPointCmp is bound without a listener, unlike the entries around it, so unbind only
    // nulls the field.
    target.mLinkPointCmp = Utils.findRequiredViewAsType(source, R.id.linkPointCmp, "field 'mLinkPointCmp'", ItemWithIcon.class);
    // The entry held in mLinkBindWePayCmp dispatches to bindWechat; the field, the id and the
    // handler are named as they are declared.
    view = Utils.findRequiredView(source, R.id.linkBindWePayCmp, "field 'mLinkBindWePayCmp' and method 'bindWechat'");
    target.mLinkBindWePayCmp = Utils.castView(view, R.id.linkBindWePayCmp, "field 'mLinkBindWePayCmp'", ItemWithIcon.class);
    linkBindWePayCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkSubscribeCmp, "field 'mLinkSubscribeCmp' and method 'viewSubscribe'");
    target.mLinkSubscribeCmp = Utils.castView(view, R.id.linkSubscribeCmp, "field 'mLinkSubscribeCmp'", ItemWithIcon.class);
    linkSubscribeCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSubscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkBindPhoneCmp, "field 'mLinkBindPhoneCmp' and method 'viewBindPhone'");
    target.mLinkBindPhoneCmp = Utils.castView(view, R.id.linkBindPhoneCmp, "field 'mLinkBindPhoneCmp'", ItemWithIcon.class);
    linkBindPhoneCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewBindPhone();
      }
    });
    // mLinkLockQrCodeCmp and mTvScore are bound as plain fields with no click handling.
    target.mLinkLockQrCodeCmp = Utils.findRequiredViewAsType(source, R.id.linkLockQrCodeCmp, "field 'mLinkLockQrCodeCmp'", ItemWithIcon.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    // layoutScore is a LinearLayout and sends taps to viewPointList.
    view = Utils.findRequiredView(source, R.id.layoutScore, "field 'mLayoutScore' and method 'viewPointList'");
    target.mLayoutScore = Utils.castView(view, R.id.layoutScore, "field 'mLayoutScore'", LinearLayout.class);
    layoutScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPointList();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkShipCmp, "field 'mLinkShipCmp' and method 'goShip'");
    target.mLinkShipCmp = Utils.castView(view, R.id.linkShipCmp, "field 'mLinkShipCmp'", ItemWithIcon.class);
    linkShipCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShip();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkStoreSettingCmp, "field 'mLinkStoreSettingCmp' and method 'goStoreSetting'");
    target.mLinkStoreSettingCmp = Utils.castView(view, R.id.linkStoreSettingCmp, "field 'mLinkStoreSettingCmp'", ItemWithIcon.class);
    linkStoreSettingCmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goStoreSetting();
      }
    });
    // Last binding; if every lookup above succeeded, all 27 private view fields are non-null,
    // which unbind relies on when it calls setOnClickListener on each without a check.
    view = Utils.findRequiredView(source, R.id.linkNotice, "field 'mLinkNotice' and method 'goNotice'");
    target.mLinkNotice = Utils.castView(view, R.id.linkNotice, "field 'mLinkNotice'", ItemWithIcon.class);
    linkNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNotice();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing work on the same reference.
    T target = this.target;
    // A second unbind fails fast with this message instead of crashing later with a
    // NullPointerException on a private view field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's view fields lets the view tree be released while the fragment object
    // itself stays alive; any handler that touches these fields after unbind will see null.
    target.mRefreshLayout = null;
    target.mAvatarIv = null;
    target.mNicknameTv = null;
    target.mPointTv = null;
    target.mBalanceTv = null;
    target.mOrderUnpayCmp = null;
    target.mOrderPaidCmp = null;
    target.mOrderDispatchedCmp = null;
    target.mOrderCommentCmp = null;
    target.mOrderServiceCmp = null;
    target.mLinkFamilyCmp = null;
    target.mLinkFamilyOrderCmp = null;
    target.mLinkQrCodeCmp = null;
    target.mLinkUpgradeProgressCmp = null;
    target.mLevelTv = null;
    target.mIvSign = null;
    target.mLinkVerifyCmp = null;
    target.mLinkBindCardCmp = null;
    target.mLayoutMoney = null;
    target.mUserHeaderLayout = null;
    target.mPointLayout = null;
    target.mBalanceLayout = null;
    target.mViewMoreOrderLayout = null;
    target.mLinkCouponCmp = null;
    target.mLinkMessageCmp = null;
    target.mLinkFavCmp = null;
    target.mLinkHistoryCmp = null;
    target.mLinkPointCmp = null;
    target.mLinkBindWePayCmp = null;
    target.mLinkSubscribeCmp = null;
    target.mLinkBindPhoneCmp = null;
    target.mLinkLockQrCodeCmp = null;
    target.mTvScore = null;
    target.mLayoutScore = null;
    target.mLinkShipCmp = null;
    target.mLinkStoreSettingCmp = null;
    target.mLinkNotice = null;

    // Replacing each listener with null breaks the view-to-fragment link held by the anonymous
    // listeners, and nulling the private field releases the view from this binder; the pairs may
    // run in any order among themselves.
    orderUnpayCmpView.setOnClickListener(null);
    orderUnpayCmpView = null;
    orderPaidCmpView.setOnClickListener(null);
    orderPaidCmpView = null;
    orderDispatchedCmpView.setOnClickListener(null);
    orderDispatchedCmpView = null;
    orderCommentCmpView.setOnClickListener(null);
    orderCommentCmpView = null;
    orderServiceCmpView.setOnClickListener(null);
    orderServiceCmpView = null;
    linkFamilyCmpView.setOnClickListener(null);
    linkFamilyCmpView = null;
    linkFamilyOrderCmpView.setOnClickListener(null);
    linkFamilyOrderCmpView = null;
    linkQrCodeCmpView.setOnClickListener(null);
    linkQrCodeCmpView = null;
    linkUpgradeProgressCmpView.setOnClickListener(null);
    linkUpgradeProgressCmpView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    linkVerifyCmpView.setOnClickListener(null);
    linkVerifyCmpView = null;
    linkBindCardCmpView.setOnClickListener(null);
    linkBindCardCmpView = null;
    userHeaderLayoutView.setOnClickListener(null);
    userHeaderLayoutView = null;
    pointLayoutView.setOnClickListener(null);
    pointLayoutView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    viewMoreOrderLayoutView.setOnClickListener(null);
    viewMoreOrderLayoutView = null;
    linkCouponCmpView.setOnClickListener(null);
    linkCouponCmpView = null;
    linkMessageCmpView.setOnClickListener(null);
    linkMessageCmpView = null;
    linkFavCmpView.setOnClickListener(null);
    linkFavCmpView = null;
    linkHistoryCmpView.setOnClickListener(null);
    linkHistoryCmpView = null;
    linkBindWePayCmpView.setOnClickListener(null);
    linkBindWePayCmpView = null;
    linkSubscribeCmpView.setOnClickListener(null);
    linkSubscribeCmpView = null;
    linkBindPhoneCmpView.setOnClickListener(null);
    linkBindPhoneCmpView = null;
    layoutScoreView.setOnClickListener(null);
    layoutScoreView = null;
    linkShipCmpView.setOnClickListener(null);
    linkShipCmpView = null;
    linkStoreSettingCmpView.setOnClickListener(null);
    linkStoreSettingCmpView = null;
    linkNoticeView.setOnClickListener(null);
    linkNoticeView = null;

    // Cleared last so that only a completed unbind marks the binding as cleared; a later call then
    // trips the guard above.
    this.target = null;
  }
}
