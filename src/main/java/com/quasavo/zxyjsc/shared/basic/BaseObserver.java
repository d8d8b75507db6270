/*
 * Adapts RxJava's Observer to the RequestResult envelope: onSubscribe only triggers the empty
 * onStart hook, and server-side failures reach onError as an APIException carrying the server
 * message.
 */
package com.quasavo.zxyjsc.shared.basic;

import android.app.Activity;

import com.quasavo.zxyjsc.shared.bean.api.RequestResult;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Unwraps the server's answer: code 0 goes to onHandleSuccess, anything else to onError. */
public abstract class BaseObserver<T> implements Observer<RequestResult<T>> {
  public BaseObserver(Activity activity) {
  }

  public void onStart() {
  }

  public abstract void onHandleSuccess(T data);

  @Override
  public void onSubscribe(Disposable d) {
    onStart();
  }

  @Override
  public void onNext(RequestResult<T> result) {
    if (result.code == 0) {
      onHandleSuccess(result.data);
    } else {
      onError(new APIException(result.message));
    }
  }

  @Override
  public void onError(Throwable e) {
    // Only APIException messages come from the server; any other throwable, such as a network
    // failure, shows a fixed generic text.
    ToastUtil.error(e instanceof APIException ? e.getMessage() : "网络异常，请稍后重试");
  }

  @Override
  public void onComplete() {
  }

  public static class APIException extends RuntimeException {
    public APIException(String message) {
      super(message);
    }
  }
}
