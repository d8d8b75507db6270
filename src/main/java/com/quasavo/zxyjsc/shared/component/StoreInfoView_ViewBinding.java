/*
 * Binds a StoreInfoView's QR code image, address text, close button and container into the
 * target's fields, and sends clicks on the close button to onClose. Only the close button gets a
 * listener, so it is the one view whose reference this binding keeps for unbind.
 */
package com.quasavo.zxyjsc.shared.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;

public class StoreInfoView_ViewBinding<T extends StoreInfoView> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public StoreInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'mIvQrCode'", SimpleDraweeView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    // The description names both the field and the method, so a missing ivClose id reports both in
    // the thrown message.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onClose'");
    target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.mLayoutMainAd = Utils.findRequiredViewAsType(source, R.id.layoutMainAd, "field 'mLayoutMainAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvQrCode = null;
    target.mTvAddress = null;
    target.mIvClose = null;
    target.mLayoutMainAd = null;

    // The listener holds target, so it is detached before the binding drops its own references.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
