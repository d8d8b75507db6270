package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Coupon;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICouponService {
  @GET("coupon/getProductCoupon")
  Observable<RequestResult<Coupon>> getProductCoupon(@Query("productId") String productId);
}
