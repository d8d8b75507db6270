/*
 * Retrofit contract that adds or removes a favourite through one method. The relative path passed
 * as @Url decides which, and skuId is sent form-encoded.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ICollectService {
  /** url: "collect/addCollect" or "collect/delCollect" */
  @FormUrlEncoded
  @POST
  Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> changeCollect(@Url String url, @Field("skuId") String skuId);
}
