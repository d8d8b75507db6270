/*
 * Retrofit contract for the user centre. It covers profile edits, phone and account bindings,
 * sign-in, spending, family members, money records, identity and bank-card checks, favourites and
 * history. Most updates answer a User. The static create() builds the service through the shared
 * ServiceManager, so callers need no Retrofit setup of their own.
 */
package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUserCenterService {
  /**
   * Returns a new proxy on each call; every proxy shares ServiceManager's client.
   */
  static IUserCenterService create() {
    return ServiceManager.getInstance().createService(IUserCenterService.class);
  }

  @FormUrlEncoded
  @POST("user/updateNickname")
  Observable<RequestResult<User>> updateNickname(@Field("nickname") String nickname);

  @FormUrlEncoded
  @POST("user/updatePassword")
  Observable<RequestResult<User>> updatePassword(@Field("oldPassword") String oldPassword,
      @Field("password") String password);

  /**
   * Needs the password and a captcha. bindPhone below takes the same three values in another
   * parameter order, so check the argument order at each call site.
   */
  @FormUrlEncoded
  @POST("user/updatePhone")
  Observable<RequestResult<User>> updatePhone(@Field("password") String password, @Field("phone") String phone,
      @Field("captcha") String captcha);

  @FormUrlEncoded
  @POST("user/bindPhone")
  Observable<RequestResult<User>> bindPhone(@Field("phone") String phone, @Field("captcha") String captcha,
      @Field("password") String password);

  @FormUrlEncoded
  @POST("user/updateAvatar")
  Observable<RequestResult<User>> updateAvatar(@Field("avatar") String avatar);

  /**
   * Sends no fields; the only request data is the token header that ServiceManager adds.
   */
  @POST("user/signIn")
  Observable<RequestResult<User>> signIn();

  @GET("user/spend")
  Observable<RequestResult<Long>> getSpend();

  @GET("user/family")
  Observable<RequestResult<PaginationEntity<User, Object>>> getFamily(@Query("familyType") int familyType,
      @Query("memberType") int memberType, @Query("pageSize") int pageSize);

  /**
   * Records come back as the nested Record type below.
   */
  @GET("user/records")
  Observable<RequestResult<PaginationEntity<Record, Object>>> getRecords(@Query("type") String type,
      @Query("pageSize") int pageSize);

  @FormUrlEncoded
  @POST("user/verify")
  Observable<RequestResult<User>> verify(@Field("realName") String realName, @Field("idCard") String idCard);

  @FormUrlEncoded
  @POST("user/bankCard")
  Observable<RequestResult<User>> bindBankCard(@Field("holder") String holder, @Field("bankName") String bankName,
      @Field("cardNo") String cardNo);

  @FormUrlEncoded
  @POST("user/bindWechat")
  Observable<RequestResult<Object>> bindWechat(@Field("code") String code);

  @GET("collect/list")
  Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> getCollectList(@Query("pageSize") int pageSize);

  @GET("user/history")
  Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> getHistory(@Query("pageSize") int pageSize);

  /**
   * One money record as Gson fills it. text starts out empty, so a record whose JSON has no text
   * field keeps an empty string.
   */
  class Record {
    public String title;
    public long amount;
    public String text = "";
    public String time;
  }
}
