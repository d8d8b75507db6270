/*
 * Binds a RefundGoodsActivity to its layout: a reason Spinner, a maximum-money TextView, a
 * DecimalEditText for the amount, a remark EditText, a RecyclerView and a submit button whose
 * debounced listener calls onSubmit. The constructor must run on the main thread. unbind reverses
 * every step once, and a second call throws IllegalStateException.
 */
package com.quasavo.zxyjsc.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.component.DecimalEditText;

public class RefundGoodsActivity_ViewBinding<T extends RefundGoodsActivity> implements Unbinder {
  protected T target;

  private View view2131689781;

  @UiThread
  public RefundGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mReasonSpinner = Utils.findRequiredViewAsType(source, R.id.reasonSpinner, "field 'mReasonSpinner'", Spinner.class);
    target.mMaxMoneyTv = Utils.findRequiredViewAsType(source, R.id.maxMoneyTv, "field 'mMaxMoneyTv'", TextView.class);
    // The lookup checks that moneyEt is a DecimalEditText, so if the layout declares a plain
    // EditText there, binding fails with IllegalStateException instead of storing the wrong type.
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.moneyEt, "field 'mMoneyEt'", DecimalEditText.class);
    target.mRefundRemarkEt = Utils.findRequiredViewAsType(source, R.id.refundRemarkEt, "field 'mRefundRemarkEt'", EditText.class);
    // This is the only RecyclerView here, so the activity's list depends on recyclerView existing
    // in this layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Only the handler name is given, with no field, so the listener's view is reachable later
    // only through view2131689781.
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
    // This guard is what makes a repeated unbind fail loudly instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReasonSpinner = null;
    target.mMaxMoneyTv = null;
    target.mMoneyEt = null;
    target.mRefundRemarkEt = null;
    target.mRecyclerView = null;

    view2131689781.setOnClickListener(null);
    view2131689781 = null;

    this.target = null;
  }
}
