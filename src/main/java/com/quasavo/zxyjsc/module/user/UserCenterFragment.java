/*
 * Drives the account tab. loadData runs on every onResume and on pull-to-refresh. It first paints
 * the cached session user; then, for a logged-in user, it fetches fresh user info (saved back into
 * SessionUtil and repainted) and the profit figure. The refresh spinner is stopped on completion,
 * on error, or at once when logged out. Every click handler goes through needLogin, which sends
 * logged-out users to LoginActivity. Most then call open, whose "type" extra selects the variant
 * shown by OrderListActivity, RecordListActivity or SkuListActivity. Sign-in, upgrade progress and
 * WeChat binding make their own requests.
 */
package com.quasavo.zxyjsc.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.coupon.CouponListActivity;
import com.quasavo.zxyjsc.module.order.OrderListActivity;
import com.quasavo.zxyjsc.module.page.WebPageActivity;
import com.quasavo.zxyjsc.module.store.StoreSettingActivity;
import com.quasavo.zxyjsc.shared.basic.BaseFragment;
import com.quasavo.zxyjsc.shared.basic.BaseObserver;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.MemberRatio;
import com.quasavo.zxyjsc.shared.bean.ProfitData;
import com.quasavo.zxyjsc.shared.bean.ScoreStat;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.component.ItemWithIcon;
import com.quasavo.zxyjsc.shared.component.dialog.WJDialog;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IBalanceService;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.service.contract.IUserService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.WechatUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Collections;

public class UserCenterFragment extends BaseFragment {
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.avatarIv)
  SimpleDraweeView mAvatarIv;
  @BindView(R.id.nicknameTv)
  TextView mNicknameTv;
  @BindView(R.id.pointTv)
  TextView mPointTv;
  @BindView(R.id.balanceTv)
  TextView mBalanceTv;
  @BindView(R.id.orderUnpayCmp)
  ItemWithIcon mOrderUnpayCmp;
  @BindView(R.id.orderPaidCmp)
  ItemWithIcon mOrderPaidCmp;
  @BindView(R.id.orderDispatchedCmp)
  ItemWithIcon mOrderDispatchedCmp;
  @BindView(R.id.orderCommentCmp)
  ItemWithIcon mOrderCommentCmp;
  @BindView(R.id.orderServiceCmp)
  ItemWithIcon mOrderServiceCmp;
  @BindView(R.id.linkFamilyCmp)
  ItemWithIcon mLinkFamilyCmp;
  @BindView(R.id.linkFamilyOrderCmp)
  ItemWithIcon mLinkFamilyOrderCmp;
  @BindView(R.id.linkQrCodeCmp)
  ItemWithIcon mLinkQrCodeCmp;
  @BindView(R.id.linkUpgradeProgressCmp)
  ItemWithIcon mLinkUpgradeProgressCmp;
  @BindView(R.id.levelTv)
  TextView mLevelTv;
  @BindView(R.id.ivSign)
  ImageView mIvSign;
  @BindView(R.id.linkVerifyCmp)
  ItemWithIcon mLinkVerifyCmp;
  @BindView(R.id.linkBindCardCmp)
  ItemWithIcon mLinkBindCardCmp;
  @BindView(R.id.layoutMoney)
  LinearLayout mLayoutMoney;
  @BindView(R.id.userHeaderLayout)
  RelativeLayout mUserHeaderLayout;
  @BindView(R.id.pointLayout)
  LinearLayout mPointLayout;
  @BindView(R.id.balanceLayout)
  LinearLayout mBalanceLayout;
  @BindView(R.id.viewMoreOrderLayout)
  LinearLayout mViewMoreOrderLayout;
  @BindView(R.id.linkCouponCmp)
  ItemWithIcon mLinkCouponCmp;
  @BindView(R.id.linkMessageCmp)
  ItemWithIcon mLinkMessageCmp;
  @BindView(R.id.linkFavCmp)
  ItemWithIcon mLinkFavCmp;
  @BindView(R.id.linkHistoryCmp)
  ItemWithIcon mLinkHistoryCmp;
  @BindView(R.id.linkPointCmp)
  ItemWithIcon mLinkPointCmp;
  @BindView(R.id.linkBindWePayCmp)
  ItemWithIcon mLinkBindWePayCmp;
  @BindView(R.id.linkSubscribeCmp)
  ItemWithIcon mLinkSubscribeCmp;
  @BindView(R.id.linkBindPhoneCmp)
  ItemWithIcon mLinkBindPhoneCmp;
  @BindView(R.id.linkLockQrCodeCmp)
  ItemWithIcon mLinkLockQrCodeCmp;
  @BindView(R.id.tvScore)
  TextView mTvScore;
  @BindView(R.id.layoutScore)
  LinearLayout mLayoutScore;
  @BindView(R.id.linkShipCmp)
  ItemWithIcon mLinkShipCmp;
  @BindView(R.id.linkStoreSettingCmp)
  ItemWithIcon mLinkStoreSettingCmp;
  @BindView(R.id.linkNotice)
  ItemWithIcon mLinkNotice;

  /**
   * Released in onDestroyView; ButterKnife's unbind sets the bound view fields back to null.
   */
  private Unbinder mUnbinder;
  /**
   * Both services are created once, when the fragment object is constructed.
   */
  private final IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);
  private final IUserCenterService mService = IUserCenterService.create();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_user_center, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    // A swipe reruns the same loadData used by onResume.
    mRefreshLayout.setOnRefreshListener(this::loadData);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume refreshes the header after returning from any screen opened from
    // here.
    loadData();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  private void loadData() {
    // Painting from the session first shows cached data immediately, before any request returns.
    showUser();
    if (!SessionUtil.getInstance().isLogin()) {
      // When logged out nothing is fetched, so the spinner has to be stopped here.
      mRefreshLayout.setRefreshing(false);
      return;
    }
    // BaseObserver shows no loading overlay, unlike the BaseRequestListener used by the click
    // handlers, so the pull-to-refresh spinner is the only progress shown.
    APIManager.startRequest(mUserService.getUserInfo(), new BaseObserver<User>(getActivity()) {
      @Override
      public void onHandleSuccess(User user) {
        // Saving the fresh user into the session lets other screens and later showUser calls see
        // it.
        SessionUtil.getInstance().setLoginUser(user);
        showUser();
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        // In RxJava a failed stream gets onError instead of onComplete, so the spinner is stopped
        // here too, after the default error toast.
        mRefreshLayout.setRefreshing(false);
      }

      @Override
      public void onComplete() {
        mRefreshLayout.setRefreshing(false);
      }
    });
    APIManager.startRequest(ServiceManager.getInstance().createService(IBalanceService.class).get(),
        new BaseObserver<ProfitData>(getActivity()) {
          @Override
          public void onHandleSuccess(ProfitData data) {
            // mPointTv shows profitMoney from the balance service; this request does not touch the
            // refresh spinner.
            mPointTv.setText(ConvertUtil.centToCurrency(getActivity(), data.profitMoney));
          }
        });
  }

  private void showUser() {
    // Returns when the views are not bound, e.g. when a response arrives after onDestroyView has
    // unbound the fields.
    if (mNicknameTv == null) {
      return;
    }
    User user = SessionUtil.getInstance().getLoginUser();
    boolean login = user != null;
    // A null session user means logged out: the header then shows the login prompt and no avatar.
    mNicknameTv.setText(login ? user.nickname : "点击登录");
    mLevelTv.setText(login ? ConvertUtil.memberType2TypeStr(user.vipType) : "");
    mAvatarIv.setImageURI(login ? user.avatar : null);
    mLayoutMoney.setVisibility(login ? View.VISIBLE : View.GONE);
    // The shipping and store-setting links appear only for a logged-in user whose isStore flag is
    // set.
    int storeVisibility = login && user.isStore ? View.VISIBLE : View.GONE;
    mLinkShipCmp.setVisibility(storeVisibility);
    mLinkStoreSettingCmp.setVisibility(storeVisibility);
    // Balance and score are refreshed only when logged in; otherwise their old text stays, but the
    // money layout is hidden.
    if (login) {
      mBalanceTv.setText(ConvertUtil.centToCurrency(getActivity(), user.balance));
      mTvScore.setText(String.valueOf(user.score));
    }
  }

  /**
   * Returns true, after starting LoginActivity, when there is no session; callers bail out on
   * true.
   */
  private boolean needLogin() {
    if (SessionUtil.getInstance().isLogin()) {
      return false;
    }
    startActivity(new Intent(getActivity(), LoginActivity.class));
    return true;
  }

  /**
   * type may be null for screens that take no variant; the extra is still put, with a null value.
   */
  private void open(Class<?> screen, String type) {
    if (!needLogin()) {
      startActivity(new Intent(getActivity(), screen).putExtra("type", type));
    }
  }

  @OnClick(R.id.orderUnpayCmp)
  void viewOrderUnpayList() {
    open(OrderListActivity.class, "unpay");
  }

  @OnClick(R.id.orderPaidCmp)
  void viewOrderPaidList() {
    open(OrderListActivity.class, "paid");
  }

  @OnClick(R.id.orderDispatchedCmp)
  void viewOrderDispatchedList() {
    open(OrderListActivity.class, "dispatched");
  }

  @OnClick(R.id.orderCommentCmp)
  void viewOrderWaitCommentList() {
    open(OrderListActivity.class, "comment");
  }

  @OnClick(R.id.orderServiceCmp)
  void viewOrderServiceList() {
    open(OrderListActivity.class, "service");
  }

  @OnClick(R.id.viewMoreOrderLayout)
  void viewOrderAllList() {
    open(OrderListActivity.class, "all");
  }

  @OnClick(R.id.linkFamilyOrderCmp)
  void viewFamilyOrder() {
    open(OrderListActivity.class, "family");
  }

  @OnClick(R.id.linkShipCmp)
  void goShip() {
    open(OrderListActivity.class, "ship");
  }

  @OnClick(R.id.linkFamilyCmp)
  void viewFamily() {
    open(FamilyActivity.class, null);
  }

  @OnClick(R.id.linkQrCodeCmp)
  void viewQrCode() {
    open(QRCodeActivity.class, null);
  }

  @OnClick(R.id.linkVerifyCmp)
  void viewVerifyCmp() {
    open(VerifyActivity.class, null);
  }

  @OnClick(R.id.linkBindCardCmp)
  void bindCard() {
    open(BankCardActivity.class, null);
  }

  @OnClick(R.id.userHeaderLayout)
  void viewProfile() {
    open(ProfileActivity.class, null);
  }

  @OnClick(R.id.pointLayout)
  void viewProfit() {
    open(RecordListActivity.class, "profit");
  }

  @OnClick(R.id.balanceLayout)
  void viewBalance() {
    open(RecordListActivity.class, "balance");
  }

  @OnClick(R.id.layoutScore)
  void viewPointList() {
    open(RecordListActivity.class, "score");
  }

  @OnClick(R.id.linkMessageCmp)
  void viewMessageList() {
    open(RecordListActivity.class, "message");
  }

  @OnClick(R.id.linkNotice)
  void goNotice() {
    open(RecordListActivity.class, "notice");
  }

  @OnClick(R.id.linkCouponCmp)
  void viewCouponList() {
    open(CouponListActivity.class, null);
  }

  @OnClick(R.id.linkFavCmp)
  void viewCollect() {
    open(SkuListActivity.class, "fav");
  }

  @OnClick(R.id.linkHistoryCmp)
  void viewFoot() {
    open(SkuListActivity.class, "history");
  }

  @OnClick(R.id.linkBindPhoneCmp)
  void viewBindPhone() {
    open(BindPhoneActivity.class, null);
  }

  @OnClick(R.id.linkStoreSettingCmp)
  void goStoreSetting() {
    open(StoreSettingActivity.class, null);
  }

  @OnClick(R.id.linkSubscribeCmp)
  void viewSubscribe() {
    if (!needLogin()) {
      // Subscribe opens a web page instead of an activity, so it does its own login check rather
      // than using open.
      WebPageActivity.start(getActivity(), "订阅", "subscribe");
    }
  }

  @OnClick(R.id.ivSign)
  void onViewClicked() {
    if (needLogin()) {
      return;
    }
    // The score is captured before the request so the toast can show the gain; e.g. 120 before and
    // 125 after reports +5.
    long score = SessionUtil.getInstance().getLoginUser().score;
    APIManager.startRequest(mService.signIn(), new BaseRequestListener<User>(getActivity()) {
      @Override
      public void onSuccess(User user) {
        // signIn answers with the updated user, which replaces the session copy and is repainted.
        SessionUtil.getInstance().setLoginUser(user);
        showUser();
        ToastUtil.success("签到成功，积分+" + (user.score - score));
      }
    });
  }

  @OnClick(R.id.linkUpgradeProgressCmp)
  void viewUpgradeProgress() {
    if (needLogin()) {
      return;
    }
    // The current tier is read before the requests; only tiers above it are listed.
    int vipType = SessionUtil.getInstance().getLoginUser().vipType;
    APIManager.startRequest(mService.getSpend(), new BaseRequestListener<Long>(getActivity()) {
      @Override
      public void onSuccess(Long spend) {
        // The second request starts only after spend arrives, since every line needs it.
        APIManager.startRequest(mUserService.getScoreStat(), new BaseRequestListener<ScoreStat>(getActivity()) {
          @Override
          public void onSuccess(ScoreStat stat) {
            // Sorting by memberType lists tiers from lowest to highest.
            Collections.sort(stat.memberRatio, (a, b) -> a.memberType - b.memberType);
            StringBuilder text = new StringBuilder();
            for (MemberRatio ratio : stat.memberRatio) {
              if (ratio.memberType > vipType) {
                // Remaining spend is clamped at zero. E.g. with spend 20000, a tier whose
                // joinPrice is 10000 shows 0 and one at 50000 shows 30000, each on its own line
                // with no leading newline.
                text.append(text.length() == 0 ? "" : "\n").append(ConvertUtil.memberType2TypeStr(ratio.memberType))
                    .append("：还需购买 ").append(ConvertUtil.centToCurrency(null, Math.max(0, ratio.joinPrice - spend)));
              }
            }
            WJDialog dialog = new WJDialog(getActivity());
            dialog.show();
            dialog.setTitle("升级进度");
            // An empty text means no tier lies above the user's vipType.
            dialog.setContentText(text.length() == 0 ? "您已是最高等级会员" : text);
            dialog.setConfirmText("我知道了");
          }
        });
      }
    });
  }

  @OnClick(R.id.linkBindWePayCmp)
  void bindWechat() {
    if (needLogin()) {
      return;
    }
    // A new API instance is built on each tap through WechatUtil.
    IWXAPI api = WechatUtil.newWxApi(getActivity());
    // Without the WeChat app installed the auth request cannot be sent, so the user gets an error
    // toast instead.
    if (!api.isWXAppInstalled()) {
      ToastUtil.error("未安装微信，无法绑定");
      return;
    }
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    // The WeChat SDK returns state unchanged in the auth response, so its receiver can recognise
    // this request as the bind flow.
    req.state = "bind";
    api.sendReq(req);
  }
}
