/*
 * Binds LoginActivity's phone and password fields to views in its layout. It routes four views to
 * the activity's login, register, back and find-password handlers. unbind clears the fields,
 * detaches every listener and drops the target; calling it twice throws.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are referenced only so unbind can remove their listeners.
   */
  private View loginBtnView;

  private View registerBtnView;

  private View ivBackView;

  private View findPasswordBtnView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'mPhoneEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'mPasswordEt'", EditText.class);
    View view;
    // This view is looked up for its click handler only; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLogin'");
    loginBtnView = view;
    // The debounce stops a quick double tap from running onLogin, and so the login request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'register'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.findPasswordBtn, "method 'onViewFindPassword'");
    findPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewFindPassword();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEt = null;
    target.mPasswordEt = null;

    // Removes each listener and its reference to the target before the view references are
    // dropped.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    findPasswordBtnView.setOnClickListener(null);
    findPasswordBtnView = null;

    this.target = null;
  }
}
