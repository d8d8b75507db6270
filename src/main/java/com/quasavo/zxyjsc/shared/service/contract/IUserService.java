/*
 * Retrofit contract for the account itself: log in with phone and password, register, recover a
 * password, send a captcha, upload an image, and read the user's info and score statistics.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.ScoreStat;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IUserService {
  /**
   * UserService.login can store the User answered here, and ServiceManager then sends its token on
   * later requests.
   */
  @FormUrlEncoded
  @POST("user/login")
  Observable<RequestResult<User>> login(@Field("phone") String phone, @Field("password") String password);

  @FormUrlEncoded
  @POST("user/register")
  Observable<RequestResult<User>> register(@Field("phone") String phone, @Field("captcha") String captcha,
                                           @Field("password") String password, @Field("nickname") String nickname,
                                           @Field("avatar") String avatar);

  @FormUrlEncoded
  @POST("user/findPassword")
  Observable<RequestResult<Object>> findPassword(@Field("phone") String phone, @Field("captcha") String captcha,
                                                 @Field("password") String password);

  /**
   * Sends the captcha that the captcha fields of the other requests then carry.
   */
  @FormUrlEncoded
  @POST("captcha/send")
  Observable<RequestResult<Object>> getCaptcha(@Field("phone") String phone);

  /**
   * Uploads one multipart part built by the caller, name and content type included, and answers a
   * String.
   */
  @Multipart
  @POST("upload/image")
  Observable<RequestResult<String>> uploadImage(@Part MultipartBody.Part file);

  @GET("user/info")
  Observable<RequestResult<User>> getUserInfo();

  @GET("user/scoreStat")
  Observable<RequestResult<ScoreStat>> getScoreStat();
}
