/*
 * Subclasses supply only onSuccess. onStart and onComplete show and hide ToastUtil's loading
 * indicator for mActivity, and onError toasts an APIException's message or a generic network-error
 * text.
 */
package com.quasavo.zxyjsc.shared.basic;

import android.app.Activity;

import com.quasavo.zxyjsc.shared.util.ToastUtil;

/** Callback of APIManager.startRequest: shows a loading indicator while the request runs. */
public abstract class BaseRequestListener<T> {
  protected final Activity mActivity;

  public BaseRequestListener(Activity activity) {
    mActivity = activity;
  }

  public void onStart() {
    ToastUtil.showLoading(mActivity);
  }

  public void onComplete() {
    ToastUtil.hideLoading();
  }

  public abstract void onSuccess(T result);

  public void onError(Throwable e) {
    ToastUtil.error(e instanceof BaseObserver.APIException ? e.getMessage() : "网络异常，请稍后重试");
  }
}
