package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Address;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface IAddressService {
  @GET("address/getDefault")
  Observable<RequestResult<Address>> getDefaultAddress();
}
