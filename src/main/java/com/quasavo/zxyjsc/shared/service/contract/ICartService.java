/*
 * Retrofit contract for the cart. It lists the cart by store, either whole or limited to given
 * SKUs, and adds items, changes amounts and deletes them. It also reads the item count that
 * CartManager.getAmount posts.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.CartStore;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ICartService {
  /**
   * All the SKU ids travel in one query string, joined by the caller.
   */
  @GET("cart/getListBySkuIds")
  Observable<RequestResult<List<CartStore>>> getListBySkuIds(@Query("skuIds") String skuIds);

  @GET("cart/list")
  Observable<RequestResult<List<CartStore>>> getList();

  /** answers the cart's total amount after adding */
  @FormUrlEncoded
  @POST("cart/add")
  Observable<RequestResult<Integer>> add(@Field("skuId") String skuId, @Field("amount") int amount);

  @GET("cart/getAmount")
  Observable<RequestResult<Integer>> getAmount();

  @FormUrlEncoded
  @POST("cart/updateAmount")
  Observable<RequestResult<Integer>> updateAmount(@Field("skuId") String skuId, @Field("amount") int amount);

  /**
   * skuIds is one string here too, so several SKUs can be deleted in a single call.
   */
  @FormUrlEncoded
  @POST("cart/delete")
  Observable<RequestResult<Object>> delete(@Field("skuIds") String skuIds);
}
