/*
 * Binds a RefundMoneyActivity to its layout: the reason Spinner, maximum-money text,
 * DecimalEditText amount and remark field go into the activity, and submitBtn calls onSubmit
 * through a debounced listener. unbind, allowed only once, nulls those fields, removes the
 * listener and clears the target.
 */
package com.quasavo.zxyjsc.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.component.DecimalEditText;

public class RefundMoneyActivity_ViewBinding<T extends RefundMoneyActivity> implements Unbinder {
  protected T target;

  private View view2131689781;

  @UiThread
  public RefundMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ids match those of the goods-refund screen, but no RecyclerView is bound here, so this
    // layout does not need a recyclerView id.
    target.mReasonSpinner = Utils.findRequiredViewAsType(source, R.id.reasonSpinner, "field 'mReasonSpinner'", Spinner.class);
    target.mMaxMoneyTv = Utils.findRequiredViewAsType(source, R.id.maxMoneyTv, "field 'mMaxMoneyTv'", TextView.class);
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.moneyEt, "field 'mMoneyEt'", DecimalEditText.class);
    target.mRefundRemarkEt = Utils.findRequiredViewAsType(source, R.id.refundRemarkEt, "field 'mRefundRemarkEt'", EditText.class);
    // Because onSubmit is bound without a field, unbind can only reach the button through
    // view2131689781.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReasonSpinner = null;
    target.mMaxMoneyTv = null;
    target.mMoneyEt = null;
    target.mRefundRemarkEt = null;

    // Detaching the listener drops its captured reference to the activity before the target is
    // cleared.
    view2131689781.setOnClickListener(null);
    view2131689781 = null;

    this.target = null;
  }
}
