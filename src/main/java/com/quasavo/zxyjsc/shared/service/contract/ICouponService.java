/*
 * Retrofit contract for coupons: the coupon offered on a product, claiming a coupon by id, and the
 * user's own coupons, optionally limited to given products.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Coupon;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ICouponService {
  @GET("coupon/getProductCoupon")
  Observable<RequestResult<Coupon>> getProductCoupon(@Query("productId") String productId);

  /**
   * Answers no data of use; only success or failure matters.
   */
  @FormUrlEncoded
  @POST("coupon/receive")
  Observable<RequestResult<Object>> receive(@Field("couponId") String couponId);

  /** products: JSON of skuId -> amount, or null for all the user's coupons */
  @GET("coupon/my")
  Observable<RequestResult<List<Coupon>>> getMyCoupons(@Query("products") String products);
}
