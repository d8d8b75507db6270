/*
 * Runs Retrofit observables on the io scheduler and delivers their results on the main thread. The
 * result goes either straight to a BaseObserver or to a BaseRequestListener wrapped in one. Also
 * builds JSON request bodies with Gson.
 */
package com.quasavo.zxyjsc.shared.manager;

import com.google.gson.Gson;
import com.quasavo.zxyjsc.shared.basic.BaseObserver;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class APIManager {
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  public static <T> void startRequest(Observable<RequestResult<T>> observable, final BaseRequestListener<T> listener) {
    // The wrapping observer is built with null. The listener gets onComplete before onSuccess or
    // onError, so loading UI can end before the result is handled.
    startRequest(observable, new BaseObserver<T>(null) {
      @Override
      public void onStart() {
        listener.onStart();
      }

      @Override
      public void onHandleSuccess(T data) {
        listener.onComplete();
        listener.onSuccess(data);
      }

      @Override
      public void onError(Throwable e) {
        listener.onComplete();
        listener.onError(e);
      }
    });
  }

  public static <T> void startRequest(Observable<RequestResult<T>> observable, BaseObserver<T> observer) {
    // subscribeOn runs the network call on the io scheduler. observeOn moves the callbacks to the
    // main thread, where observers may touch views.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  public static RequestBody buildJsonBody(HashMap<String, Object> params) {
    // A new Gson serialises the map on each call. The body carries the UTF-8 JSON media type
    // declared above.
    return RequestBody.create(JSON, new Gson().toJson(params));
  }
}
