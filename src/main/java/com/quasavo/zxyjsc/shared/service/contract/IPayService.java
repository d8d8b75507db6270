/*
 * Retrofit contract that pays an order one of three ways. Balance needs a captcha and a password
 * and answers an Order. WeChat answers a PayReq for the WeChat SDK. Alipay answers a String.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IPayService {
  @FormUrlEncoded
  @POST("pay/balance")
  Observable<RequestResult<Order>> payBalance(@Field("orderCode") String orderCode, @Field("captcha") String captcha,
                                              @Field("password") String password);

  @FormUrlEncoded
  @POST("pay/wechat")
  Observable<RequestResult<PayReq>> payWechat(@Field("orderCode") String orderCode);

  @FormUrlEncoded
  @POST("pay/alipay")
  Observable<RequestResult<String>> payAlipay(@Field("orderCode") String orderCode);
}
