/*
 * Starts payment of an order by one of three routes, each keyed by the order's orderCode. The
 * WeChat and Alipay routes first ask the server, through IPayService and APIManager, for the data
 * each SDK needs, then hand it to that SDK. Their outcomes arrive later as EventBus events rather
 * than as return values. The balance route only opens PayBalanceActivity.
 */
package com.quasavo.zxyjsc.shared.util;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.quasavo.zxyjsc.module.pay.PayBalanceActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IPayService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The three ways to pay an order: WeChat (answer: MsgStatus 8), Alipay (answer: alipayResponse), balance. */
public class PayUtil {

  public static void payByWepay(final Activity activity, Order order) {
    final IWXAPI api = WechatUtil.newWxApi(activity);
    // Without the WeChat app installed, no request reaches the server and the user only sees a
    // toast.
    if (!api.isWXAppInstalled()) {
      ToastUtil.error("未安装微信");
      return;
    }
    IPayService service = ServiceManager.getInstance().createService(IPayService.class);
    APIManager.startRequest(service.payWechat(order.orderMain.orderCode), new BaseRequestListener<PayReq>(activity) {
      @Override
      public void onSuccess(PayReq req) {
        // WeChat reports the outcome to WXPayEntryActivity, not to this listener.
        api.sendReq(req);
      }
    });
  }

  public static void payByAlipay(final Activity activity, Order order) {
    IPayService service = ServiceManager.getInstance().createService(IPayService.class);
    APIManager.startRequest(service.payAlipay(order.orderMain.orderCode), new BaseRequestListener<String>(activity) {
      @Override
      public void onSuccess(final String orderInfo) {
        // The SDK call blocks: off the main thread.
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
            .subscribeOn(Schedulers.io())
            .subscribe(map -> EventBus.getDefault().post(new EventMessage(Event.alipayResponse, map)));
      }
    });
  }

  public static void payBalance(Activity activity, Order order) {
    activity.startActivity(new Intent(activity, PayBalanceActivity.class)
        .putExtra("orderCode", order.orderMain.orderCode));
  }
}
