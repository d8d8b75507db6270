/*
 * Fills PayOrderActivity's bound fields from source and routes taps on the three pay-way views to
 * changePayWay and on the confirm button to payOrder; this is what ButterKnife.bind in onCreate
 * connects. unbind clears the fields and the four listeners and throws if called twice.
 */
package com.quasavo.zxyjsc.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;

public class PayOrderActivity_ViewBinding<T extends PayOrderActivity> implements Unbinder {
  protected T target;

  private View view2131689828;

  private View view2131689829;

  private View view2131689830;

  private View view2131689709;

  @UiThread
  public PayOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // payBalanceTv is both a field and a click source, so it is looked up once here and reused for
    // the field, the listener reference and, later, mPayWayViews.
    View view = Utils.findRequiredView(source, R.id.payBalanceTv, "field 'mPayBalanceTv' and method 'changePayWay'");
    target.mPayBalanceTv = Utils.castView(view, R.id.payBalanceTv, "field 'mPayBalanceTv'", TextView.class);
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView and passed on, so changePayWay can find its
        // position in mPayWayViews.
        target.changePayWay(Utils.<TextView>castParam(p0, "doClick", 0, "changePayWay", 0));
      }
    });
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'payOrder'");
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOrder();
      }
    });
    // payWepayTv and payAlipayTv fill no single field and are stored only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.payWepayTv, "method 'changePayWay'");
    view2131689828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayWay(Utils.<TextView>castParam(p0, "doClick", 0, "changePayWay", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.payAlipayTv, "method 'changePayWay'");
    view2131689829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayWay(Utils.<TextView>castParam(p0, "doClick", 0, "changePayWay", 0));
      }
    });
    // The list order payWepayTv, payAlipayTv, payBalanceTv fixes the indexes that selectPayWay and
    // PayMsg.getPayIndex use.
    target.mPayWayViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.payWepayTv, "field 'mPayWayViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.payAlipayTv, "field 'mPayWayViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.payBalanceTv, "field 'mPayWayViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPayBalanceTv = null;
    target.mPriceTv = null;
    target.mPayWayViews = null;

    // Removing each listener drops the reference it holds to target, so a later tap cannot call
    // into an unbound activity.
    view2131689830.setOnClickListener(null);
    view2131689830 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689828.setOnClickListener(null);
    view2131689828 = null;
    view2131689829.setOnClickListener(null);
    view2131689829 = null;

    this.target = null;
  }
}
