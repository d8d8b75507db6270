/*
 * Binds the views of a RegisterActivity's layout to its fields and routes taps on five views to
 * its methods, then undoes both. The constructor finds each required view in source, casts it when
 * a field needs it, and assigns it to target. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener that calls a method on target. unbind() must be
 * called at most once: it nulls the target's fields, removes every listener through the kept
 * views, and clears target, so a second call throws.
 */
package com.quasavo.zxyjsc.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.component.CaptchaBtn;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null after unbind marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that has a click listener, so unbind can detach it; views
   * bound only to fields need no such reference.
   */
  private View view2131689867;

  private View view2131689864;

  private View view2131689866;

  private View view2131689696;

  private View view2131689726;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the description string names
    // the field in that error.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'mNicknameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    // agreeIv is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.agreeIv, "field 'mAgreeIv' and method 'changeAgreeStatus'");
    target.mAgreeIv = Utils.castView(view, R.id.agreeIv, "field 'mAgreeIv'", ImageView.class);
    view2131689866 = view;
    // The debouncing listener makes a quick double tap run changeAgreeStatus only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAgreeStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'mCaptchaBtn' and method 'getCaptcha'");
    target.mCaptchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'mCaptchaBtn'", CaptchaBtn.class);
    view2131689696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'mPhoneEt'", EditText.class);
    target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.captchaEt, "field 'mCaptchaEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'mPasswordEt'", EditText.class);
    target.mConfirmedEt = Utils.findRequiredViewAsType(source, R.id.confirmedEt, "field 'mConfirmedEt'", EditText.class);
    // This view only has a click method and no field, so only the private reference is stored.
    view = Utils.findRequiredView(source, R.id.userInfoLayout, "method 'showChangeUserInfoDialog'");
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChangeUserInfoDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onRegister'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementNameTv, "method 'onViewClicked'");
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mNicknameTv = null;
    target.mPhoneTv = null;
    target.mAgreeIv = null;
    target.mCaptchaBtn = null;
    target.mPhoneEt = null;
    target.mCaptchaEt = null;
    target.mPasswordEt = null;
    target.mConfirmedEt = null;

    // Detaching the listeners stops the views from holding callbacks that reference the activity.
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689696.setOnClickListener(null);
    view2131689696 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;

    // Cleared last, so any later call fails the guard above.
    this.target = null;
  }
}
