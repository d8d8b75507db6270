/*
 * Retrofit contract for the user's store and related lookups: read and save the store, list
 * cities, get the home advert, look up a user by phone, and transfer money.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;
import com.quasavo.zxyjsc.shared.component.MainAdView;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IStoreService {
  @GET("store/get")
  Observable<RequestResult<Product.Store>> get();

  /**
   * Unlike the form-encoded methods, the whole Store is sent as the body, serialised by the Gson
   * converter.
   */
  @POST("store/save")
  Observable<RequestResult<Product.Store>> save(@Body Product.Store store);

  @GET("city/list")
  Observable<RequestResult<List<String>>> getCities();

  @GET("advert/get")
  Observable<RequestResult<MainAdView.Advert>> getAdvert();

  @GET("transfer/findUser")
  Observable<RequestResult<User>> findUser(@Query("phone") String phone);

  /**
   * The transfer names its target by phone and needs a captcha and a password; findUser answers
   * the User behind a phone.
   */
  @FormUrlEncoded
  @POST("transfer/submit")
  Observable<RequestResult<Object>> transfer(@Field("phone") String phone, @Field("money") long money,
      @Field("remark") String remark, @Field("captcha") String captcha, @Field("password") String password);
}
