/*
 * Retrofit contract for orders: fetch one by code, create one from a JSON body, list by type,
 * change status, ship, track, refund and comment. Several methods take their path as @Url, so one
 * signature serves more than one endpoint and the caller picks the path.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.OrderResponse;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IOrderService {
  /**
   * Answers the whole Order, whereas getExpress answers only its OrderMain.
   */
  @GET("order/getOrderByCode")
  Observable<RequestResult<Order>> getOrderByCode(@Query("orderCode") String orderCode);

  /**
   * The body is a prebuilt RequestBody, such as one from APIManager.buildJsonBody. The answer is
   * an OrderResponse, not an Order.
   */
  @POST("order/create")
  Observable<RequestResult<OrderResponse>> create(@Body RequestBody body);

  /** type: all, unpay, paid, dispatched, comment, service, family, ship */
  @GET("order/list")
  Observable<RequestResult<PaginationEntity<Order, Object>>> getList(@Query("type") String type);

  /** A status change that needs only the order. */
  @FormUrlEncoded
  @POST
  Observable<RequestResult<Object>> change(@Url String url, @Field("orderCode") String orderCode);

  /** order/ship (store owner) or refund/express (buyer's return) */
  @FormUrlEncoded
  @POST
  Observable<RequestResult<Object>> sendExpress(@Url String url, @Field("orderCode") String orderCode,
                                                @Field("expressName") String expressName,
                                                @Field("expressCode") String expressCode);

  /**
   * Tracking details come back as the OrderMain part of an order.
   */
  @GET("order/express")
  Observable<RequestResult<Order.OrderMain>> getExpress(@Query("orderCode") String orderCode);

  /** refund/money or refund/goods; money in cents */
  @FormUrlEncoded
  @POST
  Observable<RequestResult<Object>> applyRefund(@Url String url, @Field("orderCode") String orderCode,
                                                @Field("reason") String reason, @Field("money") long money,
                                                @Field("remark") String remark);

  /**
   * The caller builds the comment body, unlike the form-encoded methods above.
   */
  @POST("comment/add")
  Observable<RequestResult<Object>> addComment(@Body RequestBody body);
}
