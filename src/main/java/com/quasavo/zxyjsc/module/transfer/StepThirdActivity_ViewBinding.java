/*
 * Binds the third transfer step's phone text, captcha and password inputs and two buttons onto the
 * target activity. The captcha button is wired to getCaptcha and the confirm button to confirm,
 * and unbind undoes this wiring. Construction runs once on the UI thread, and a second unbind
 * throws.
 */
package com.quasavo.zxyjsc.module.transfer;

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

public class StepThirdActivity_ViewBinding<T extends StepThirdActivity> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept here only so unbind can remove their listeners.
   */
  private View captchaBtnView;

  private View confirmBtnView;

  @UiThread
  public StepThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.captchaEt, "field 'mCaptchaEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'mCaptchaBtn' and method 'getCaptcha'");
    // The captcha button must be the app's CaptchaBtn; any other class at that id makes the cast
    // throw.
    target.mCaptchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'mCaptchaBtn'", CaptchaBtn.class);
    captchaBtnView = view;
    // Debouncing keeps a rapid double tap from calling getCaptcha twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails once the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhone = null;
    target.mCaptchaEt = null;
    target.mCaptchaBtn = null;
    target.mPasswordEt = null;
    target.mConfirmBtn = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    captchaBtnView.setOnClickListener(null);
    captchaBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
