/*
 * Binds QRCodeActivity's QR image view and routes taps on it to preview. unbind clears the field,
 * detaches the listener and drops the target; a second unbind throws.
 */
package com.quasavo.zxyjsc.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the tap listener, which holds the target.
   */
  private View qrCodeIvView;

  @UiThread
  public QRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. It throws if qrCodeIv is missing,
    // and castView throws if the view is not a SimpleDraweeView.
    view = Utils.findRequiredView(source, R.id.qrCodeIv, "field 'mQrCodeIv' and method 'preview'");
    target.mQrCodeIv = Utils
        .castView(view, R.id.qrCodeIv, "field 'mQrCodeIv'", SimpleDraweeView.class);
    qrCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQrCodeIv = null;

    qrCodeIvView.setOnClickListener(null);
    qrCodeIvView = null;

    this.target = null;
  }
}
