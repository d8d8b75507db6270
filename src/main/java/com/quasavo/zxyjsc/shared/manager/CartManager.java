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
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.service.contract.ICartService;
import com.quasavo.zxyjsc.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CartManager {

  /** Member discount of an order: radio < 1 means the goods cost finalMoney instead of their sum. */
  public static class OrderRadio {
    public double radio = 1;
    public long radioMoney;
    public long finalMoney;
    /** part of finalMoney that points may not pay */
    public long finalNoScoreMoney;
  }

  /**
   * The login user's member ratio applied to the goods of these stores (withRatio), and whether points
   * may pay for them (withScore). The server computes the same in order/create.
   */
  public static OrderRadio getOrderRadio(List<CartStore> stores, List<MemberRatio> ratios, boolean withRatio,
                                         boolean withScore) {
    OrderRadio orderRadio = new OrderRadio();
    long total = 0;
    for (CartStore store : stores) {
      total += store.getTotal();
    }
    User user = SessionUtil.getInstance().getLoginUser();
    if (withRatio && user != null && ratios != null) {
      for (MemberRatio ratio : ratios) {
        if (ratio.memberType == user.vipType) {
          orderRadio.radio = ratio.ratio;
        }
      }
    }
    orderRadio.finalMoney = Math.round(total * orderRadio.radio);
    orderRadio.radioMoney = total - orderRadio.finalMoney;
    orderRadio.finalNoScoreMoney = withScore ? 0 : orderRadio.finalMoney;
    return orderRadio;
  }

  /** Loads the cart count and posts it as cartAmountUpdate. */
  public static void getAmount() {
    if (!SessionUtil.getInstance().isLogin()) {
      return;
    }
    ICartService service = ServiceManager.getInstance().createService(ICartService.class);
    APIManager.startRequest(service.getAmount(), new BaseObserver<Integer>(null) {
      @Override
      public void onHandleSuccess(Integer amount) {
        EventBus.getDefault().post(new EventMessage(Event.cartAmountUpdate, amount));
      }
    });
  }

  public static void buyNow(Activity activity, SkuInfo skuInfo, int amount) {
    if (!SessionUtil.getInstance().isLogin()) {
      activity.startActivity(new Intent(activity, LoginActivity.class));
      return;
    }
    Intent intent = new Intent(activity, PayActivity.class);
    intent.putExtra("from", "buy");
    intent.putExtra("skuAmount", new SkuAmount(skuInfo.skuId, amount));
    activity.startActivity(intent);
  }
}
