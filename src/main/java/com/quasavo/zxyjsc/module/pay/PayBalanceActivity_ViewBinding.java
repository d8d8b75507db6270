/*
 * Attaches PayBalanceActivity's text and input views from source and routes taps on its two
 * buttons to getCaptcha and confirmToPay. unbind undoes both and may run only once; a second call
 * throws.
 */
package com.quasavo.zxyjsc.module.pay;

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

public class PayBalanceActivity_ViewBinding<T extends PayBalanceActivity> implements Unbinder {
  protected T target;

  private View view2131689696;

  private View view2131689709;

  @UiThread
  public PayBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.captchaEt, "field 'mCaptchaEt'", EditText.class);
    // The captcha button is cast to the app's CaptchaBtn class; if the layout holds another view
    // type at captchaBtn, castView throws here.
    View view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'mCaptchaBtn' and method 'getCaptcha'");
    target.mCaptchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'mCaptchaBtn'", CaptchaBtn.class);
    view2131689696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'mPasswordEt'", EditText.class);
    // The confirm button is needed only for its click, so it fills no activity field and unbind
    // reaches it solely through view2131689709.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'confirmToPay'");
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmToPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneTv = null;
    target.mCaptchaEt = null;
    target.mCaptchaBtn = null;
    target.mPasswordEt = null;

    // The listeners are removed because they hold target; leaving them in place would let a tap
    // reach the activity after unbind.
    view2131689696.setOnClickListener(null);
    view2131689696 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;

    this.target = null;
  }
}
