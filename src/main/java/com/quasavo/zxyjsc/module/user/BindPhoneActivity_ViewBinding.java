/*
 * Binds the phone-binding screen's phone, captcha and two password inputs, plus its captcha and
 * bind buttons, onto the target activity, and routes button clicks to getCaptcha and onBind;
 * unbind reverses it. The constructor runs once on the UI thread before unbind, which may run only
 * once.
 */
package com.quasavo.zxyjsc.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.component.CaptchaBtn;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the captcha and bind listeners.
   */
  private View captchaBtnView;

  private View bindBtnView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.newPhoneEt, "field 'mNewPhoneEt'", EditText.class);
    target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.captchaEt, "field 'mCaptchaEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'mCaptchaBtn' and method 'getCaptcha'");
    // The view at captchaBtn must be a CaptchaBtn, or the cast throws during construction.
    target.mCaptchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'mCaptchaBtn'", CaptchaBtn.class);
    captchaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'mPasswordEt'", EditText.class);
    target.mRePasswordEt = Utils.findRequiredViewAsType(source, R.id.rePasswordEt, "field 'mRePasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bindBtn, "field 'mBindBtn' and method 'onBind'");
    target.mBindBtn = Utils.castView(view, R.id.bindBtn, "field 'mBindBtn'", TextView.class);
    bindBtnView = view;
    // Debounced, so a double tap on bind reaches onBind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because that run set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewPhoneEt = null;
    target.mCaptchaEt = null;
    target.mCaptchaBtn = null;
    target.mPasswordEt = null;
    target.mRePasswordEt = null;
    target.mBindBtn = null;

    // Removing the listeners drops the anonymous classes that capture target.
    captchaBtnView.setOnClickListener(null);
    captchaBtnView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;

    this.target = null;
  }
}
