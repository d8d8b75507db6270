/*
 * A lazily built singleton holding one Retrofit instance. Its base URL comes from the api_base_url
 * resource, and it uses Gson conversion and RxJava2 observables. createService turns a contract
 * interface into a working implementation, and its OkHttp client adds the logged-in user's token
 * header to each request.
 */
package com.quasavo.zxyjsc.shared.manager;

import com.quasavo.zxyjsc.App;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.util.SessionUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {
  private static ServiceManager sInstance;
  private final Retrofit mRetrofit;

  private ServiceManager() {
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(chain -> {
          Request.Builder builder = chain.request().newBuilder();
          User user = SessionUtil.getInstance().getLoginUser();
          if (user != null && user.token != null) {
            builder.header("token", user.token);
          }
          return chain.proceed(builder.build());
        })
        .build();
    mRetrofit = new Retrofit.Builder()
        .baseUrl(App.getContext().getString(R.string.api_base_url))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  /**
   * synchronized stops two threads from each building an instance on first use.
   */
  public static synchronized ServiceManager getInstance() {
    if (sInstance == null) {
      sInstance = new ServiceManager();
    }
    return sInstance;
  }

  /**
   * Each call makes a new proxy, and all of them share this client and base URL.
   */
  public <T> T createService(Class<T> service) {
    return mRetrofit.create(service);
  }
}
