/*
 * Binds the old, new and confirmation password inputs onto the target activity and routes
 * edit-button clicks to onEdit; unbind clears the fields and detaches the listener.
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

public class EditPasswordActivity_ViewBinding<T extends EditPasswordActivity> implements Unbinder {
  protected T target;

  private View editBtnView;

  @UiThread
  public EditPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.oldPasswordEt, "field 'mOldPasswordEt'", EditText.class);
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.newPasswordEt, "field 'mNewPasswordEt'", EditText.class);
    target.mSurePasswordEt = Utils.findRequiredViewAsType(source, R.id.surePasswordEt, "field 'mSurePasswordEt'", EditText.class);
    View view;
    // The edit button is bound only for its click handler and the activity gets no field for it,
    // so editBtnView is the sole reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.editBtn, "method 'onEdit'");
    editBtnView = view;
    // Debounced, so a quick double tap calls onEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails if an earlier unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldPasswordEt = null;
    target.mNewPasswordEt = null;
    target.mSurePasswordEt = null;

    editBtnView.setOnClickListener(null);
    editBtnView = null;

    this.target = null;
  }
}
