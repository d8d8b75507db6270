/*
 * Binds the phone-change screen's current-phone text, password, new-phone and captcha inputs, and
 * its captcha button, onto the target activity. The captcha and edit buttons are routed to
 * getCaptcha and onEdit, and unbind reverses this. The constructor runs once on the UI thread, and
 * unbind may run only once.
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

public class EditPhoneActivity_ViewBinding<T extends EditPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View captchaBtnView;

  private View editBtnView;

  @UiThread
  public EditPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mOldPhoneTv = Utils.findRequiredViewAsType(source, R.id.oldPhoneTv, "field 'mOldPhoneTv'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'mPasswordEt'", EditText.class);
    target.mNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.newPhoneEt, "field 'mNewPhoneEt'", EditText.class);
    target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.captchaEt, "field 'mCaptchaEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'mCaptchaBtn' and method 'getCaptcha'");
    // The view at captchaBtn must be a CaptchaBtn, or the cast throws.
    target.mCaptchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'mCaptchaBtn'", CaptchaBtn.class);
    captchaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    // Unlike the captcha button, the edit button has no target field, only the onEdit handler, so
    // editBtnView is its only retained reference.
    view = Utils.findRequiredView(source, R.id.editBtn, "method 'onEdit'");
    editBtnView = view;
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
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldPhoneTv = null;
    target.mPasswordEt = null;
    target.mNewPhoneEt = null;
    target.mCaptchaEt = null;
    target.mCaptchaBtn = null;

    // Detaching both listeners drops their captured reference to the activity.
    captchaBtnView.setOnClickListener(null);
    captchaBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;

    this.target = null;
  }
}
