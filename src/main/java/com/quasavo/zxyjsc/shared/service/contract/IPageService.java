/*
 * Retrofit contract with one paged GET, chosen by pageId and paged by page and pageSize.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IPageService {
  /** A store's products, with the store in ex. */
  @GET("store/getPage")
  Observable<RequestResult<PaginationEntity<Product, Product.Store>>> getPage(
      @Query("pageId") String pageId, @Query("page") int page, @Query("pageSize") int pageSize);
}
