/*
 * Retrofit contract that computes freight from a RequestBody built by the caller, such as the JSON
 * one from APIManager.buildJsonBody.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Freight;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IFreightService {
  @POST("freight/calculate")
  Observable<RequestResult<Freight>> calculate(@Body RequestBody body);
}
