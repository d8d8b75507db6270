package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.OrderResponse;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IOrderService {
  @GET("order/getOrderByCode")
  Observable<RequestResult<Order>> getOrderByCode(@Query("orderCode") String orderCode);

  @POST("order/create")
  Observable<RequestResult<OrderResponse>> create(@Body RequestBody body);
}
