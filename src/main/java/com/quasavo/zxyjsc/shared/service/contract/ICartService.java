package com.quasavo.zxyjsc.shared.service.contract;

import com.quasavo.zxyjsc.shared.bean.CartStore;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICartService {
  @GET("cart/getListBySkuIds")
  Observable<RequestResult<List<CartStore>>> getListBySkuIds(@Query("skuIds") String skuIds);
}
