/*
 * Wires a NumberField's minus button, plus button and value text: each view is found in the source
 * tree, stored in the target's fields and given a click listener that calls onMinus, onPlus or
 * showEditTextDialog on the target. References to the three clickable views are kept in this
 * binding so unbind can detach their listeners after nulling the fields, and unbind throws if
 * called twice.
 */
package com.quasavo.zxyjsc.shared.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;

public class NumberField_ViewBinding<T extends NumberField> implements Unbinder {
  protected T target;

  private View minusBtnView;

  private View plusBtnView;

  private View valueTvView;

  @UiThread
  public NumberField_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is absent, and castView fails
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.minusBtn, "field 'mMinusBtn' and method 'onMinus'");
    target.mMinusBtn = Utils.castView(view, R.id.minusBtn, "field 'mMinusBtn'", ImageView.class);
    minusBtnView = view;
    // Debouncing means a second tap on minus that arrives before the first has been handled is
    // ignored, giving one onMinus call instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.plusBtn, "field 'mPlusBtn' and method 'onPlus'");
    target.mPlusBtn = Utils.castView(view, R.id.plusBtn, "field 'mPlusBtn'", ImageView.class);
    plusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.valueTv, "field 'mValueTv' and method 'showEditTextDialog'");
    target.mValueTv = Utils.castView(view, R.id.valueTv, "field 'mValueTv'", TextView.class);
    valueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditTextDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMinusBtn = null;
    target.mPlusBtn = null;
    target.mValueTv = null;

    minusBtnView.setOnClickListener(null);
    minusBtnView = null;
    plusBtnView.setOnClickListener(null);
    plusBtnView = null;
    valueTvView.setOnClickListener(null);
    valueTvView = null;

    this.target = null;
  }
}
