/*
 * Retrofit contract for shipping addresses: read the default, list all, save, delete and mark one
 * as default. The POSTs are form-encoded.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Address;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IAddressService {
  @GET("address/getDefault")
  Observable<RequestResult<Address>> getDefaultAddress();

  @GET("address/list")
  Observable<RequestResult<List<Address>>> getList();

  /**
   * Each map entry becomes one form field, so the caller chooses the field names.
   */
  @FormUrlEncoded
  @POST("address/save")
  Observable<RequestResult<Address>> save(@FieldMap Map<String, String> address);

  @FormUrlEncoded
  @POST("address/delete")
  Observable<RequestResult<Object>> delete(@Field("addressId") String addressId);

  @FormUrlEncoded
  @POST("address/setDefault")
  Observable<RequestResult<Object>> setDefault(@Field("addressId") String addressId);
}
