/*
 * Attaches the second transfer step's display and input views to the target activity's fields by
 * resource id, and sends confirm-button clicks to onSubmit; unbind clears the fields and the
 * listener. The constructor must run on the UI thread, and unbind may run only once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.component.DecimalEditText;

public class StepSecondActivity_ViewBinding<T extends StepSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button apart from the target's field so unbind can remove its listener.
   */
  private View confirmBtnView;

  @UiThread
  public StepSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    // The amount field must be the app's DecimalEditText in the layout; a plain EditText at that
    // id fails the type check, and the lookup throws.
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.moneyEt, "field 'mMoneyEt'", DecimalEditText.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remarkEt, "field 'mRemarkEt'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'onSubmit'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // Debounced, so a quick double tap on confirm reaches onSubmit only once.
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
    // Calling unbind a second time throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mMoneyEt = null;
    target.mRemarkEt = null;
    target.mTvTips = null;
    target.mConfirmBtn = null;

    // Detaching the listener drops its captured reference to the activity.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
