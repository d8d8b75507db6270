/*
 * Cart helpers. getOrderRadio sums the store totals and applies the discount ratio that matches
 * the logged-in user's vip type. getAmount fetches the cart count and posts it as a
 * cartAmountUpdate event. buyNow opens checkout for one SKU, or the login screen when nobody is
 * logged in.
 */
package com.quasavo.zxyjsc.shared.manager;

import android.app.Activity;
import android.content.Intent;

import com.quasavo.zxyjsc.module.pay.PayActivity;
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.shared.basic.BaseObserver;
import com.quasavo.zxyjsc.shared.bean.CartStore;
import com.quasavo.zxyjsc.shared.bean.MemberRatio;
import com.quasavo.zxyjsc.shared.bean.SkuAmount;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.service.contract.ICartService;
import com.quasavo.zxyjsc.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CartManager {

  /**
   * The result of getOrderRadio. radio is the multiplier, 1 unless a ratio matches. radioMoney is
   * the discount and finalMoney the total after it. finalNoScoreMoney is 0 when score is used,
   * else finalMoney.
   */
  public static class OrderRadio {
    public double radio = 1;
    public long radioMoney;
    public long finalMoney;
    public long finalNoScoreMoney;
  }

  public static OrderRadio getOrderRadio(List<CartStore> stores, List<MemberRatio> ratios, boolean withRatio,
                                         boolean withScore) {
    OrderRadio orderRadio = new OrderRadio();
    long total = 0;
    for (CartStore store : stores) {
      total += store.getTotal();
    }
    // Every ratio is checked, so if several match the user's type the last one wins. When
    // withRatio is false the user is never read and radio stays 1. When it is true, a logged-in
    // user is required.
    for (MemberRatio ratio : ratios) {
      if (withRatio && ratio.memberType == SessionUtil.getInstance().getLoginUser().vipType) {
        orderRadio.radio = ratio.ratio;
      }
    }
    // Example: a total of 10000 with ratio 0.95 gives finalMoney 9500 and radioMoney 500.
    // Math.round rounds halves up.
    orderRadio.finalMoney = Math.round(total * orderRadio.radio);
    orderRadio.radioMoney = total - orderRadio.finalMoney;
    orderRadio.finalNoScoreMoney = withScore ? 0 : orderRadio.finalMoney;
    return orderRadio;
  }

  public static void getAmount() {
    // When logged out no request is made and no event is posted.
    if (SessionUtil.getInstance().isLogin()) {
      APIManager.startRequest(ServiceManager.getInstance().createService(ICartService.class).getAmount(),
          new BaseObserver<Integer>(null) {
            @Override
            public void onHandleSuccess(Integer amount) {
              EventBus.getDefault().post(new EventMessage(Event.cartAmountUpdate, amount));
            }
          });
    }
  }

  public static void buyNow(Activity activity, SkuInfo skuInfo, int amount) {
    // Logged in: PayActivity opens with from "buy" and a SkuAmount of the SKU id and amount.
    // Otherwise LoginActivity opens, and the chosen SKU is not passed to it.
    activity.startActivity(SessionUtil.getInstance().isLogin() ? new Intent(activity, PayActivity.class)
        .putExtra("from", "buy").putExtra("skuAmount", new SkuAmount(skuInfo.skuId, amount))
        : new Intent(activity, LoginActivity.class));
  }
}
