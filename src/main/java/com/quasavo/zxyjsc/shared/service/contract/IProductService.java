/*
 * Retrofit contract for products: a SKU by id, a product's detail, its paged comments, the user's
 * view history, the paged home list, and recording a view. Recording a view is the only POST, and
 * ProductService.addViewRecord calls it.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.ProductComment;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.ViewHistory;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IProductService {
  /**
   * SKU and product ids differ: this method takes a skuId, while getDetailById and
   * getProductComment take a productId.
   */
  @GET("product/getSkuById")
  Observable<RequestResult<SkuInfo>> getSkuById(@Query("skuId") String skuId);

  @GET("product/getDetailById")
  Observable<RequestResult<Product>> getDetailById(@Query("productId") String productId);

  @GET("product/getProductComment")
  Observable<RequestResult<PaginationEntity<ProductComment, Object>>> getProductComment(
      @Query("productId") String productId, @Query("page") int page, @Query("pageSize") int pageSize);

  @GET("product/getViewHistory")
  Observable<RequestResult<ViewHistory>> getViewHistory();

  /** The home list: products with their SKUs. */
  @GET("product/list")
  Observable<RequestResult<PaginationEntity<Product, Object>>> getList(@Query("page") int page, @Query("pageSize") int pageSize);

  /**
   * Both ids go as form fields; the answer carries no data beyond success or failure.
   */
  @FormUrlEncoded
  @POST("product/addViewRecord")
  Observable<RequestResult<Object>> addViewRecord(@Field("userId") String userId, @Field("skuId") String skuId);
}
