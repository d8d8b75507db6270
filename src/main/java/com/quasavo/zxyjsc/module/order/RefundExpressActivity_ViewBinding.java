/*
 * Binds a RefundExpressActivity to its layout: the two EditText fields are filled by id, and
 * submitBtn gets a debounced listener that calls onSubmit. unbind, allowed only once, clears the
 * fields, detaches the listener and drops the target.
 */
package com.quasavo.zxyjsc.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;

public class RefundExpressActivity_ViewBinding<T extends RefundExpressActivity> implements Unbinder {
  protected T target;

  private View view2131689781;

  @UiThread
  public RefundExpressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mExpressNameEt = Utils.findRequiredViewAsType(source, R.id.expressNameEt, "field 'mExpressNameEt'", EditText.class);
    target.mExpressCodeEt = Utils.findRequiredViewAsType(source, R.id.expressCodeEt, "field 'mExpressCodeEt'", EditText.class);
    // The submit button has no field in the activity, only a handler method. View2131689781 is
    // therefore the only reference to it, and unbind needs that reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmit'");
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after target has been cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExpressNameEt = null;
    target.mExpressCodeEt = null;

    view2131689781.setOnClickListener(null);
    view2131689781 = null;

    this.target = null;
  }
}
