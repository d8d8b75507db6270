package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ITransferService {
  @GET("transfer/findUser")
  Observable<RequestResult<User>> findUser(@Query("phone") String phone);

  @FormUrlEncoded
  @POST("transfer/submit")
  Observable<RequestResult<Object>> submit(@Field("phone") String phone, @Field("money") long money,
                                           @Field("remark") String remark, @Field("captcha") String captcha,
                                           @Field("password") String password);
}
