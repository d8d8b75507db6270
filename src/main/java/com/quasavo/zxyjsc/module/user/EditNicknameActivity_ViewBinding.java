/*
 * Binds the nickname input onto the target activity and routes confirm-button clicks to onConfirm;
 * unbind clears both.
 */
package com.quasavo.zxyjsc.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;

public class EditNicknameActivity_ViewBinding<T extends EditNicknameActivity> implements Unbinder {
  protected T target;

  private View confirmBtnView;

  @UiThread
  public EditNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.nicknameEt, "field 'mNicknameEt'", EditText.class);
    View view;
    // The confirm button has no field on the target, only a handler, so the description names just
    // the method and the view is kept solely in confirmBtnView.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirm'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNicknameEt = null;

    // This field is the only way to reach the button for detaching, since the activity holds no
    // reference to it.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
