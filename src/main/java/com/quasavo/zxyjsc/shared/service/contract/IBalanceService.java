/*
 * Retrofit contract with a single GET, balance/get, that answers a ProfitData.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.ProfitData;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface IBalanceService {
  @GET("balance/get")
  Observable<RequestResult<ProfitData>> get();
}
