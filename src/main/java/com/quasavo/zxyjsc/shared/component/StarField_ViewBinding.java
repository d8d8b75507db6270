/*
 * Binds a StarField's label, star container, name text and five star images, and sends a click on
 * any star to the target's changeValue with the tapped view. The stars are both listed in the
 * target's mStars, in order star0 to star4, and kept individually here so unbind can remove each
 * listener. The constructor must complete before the fields are read; unbind nulls every bound
 * field and may run only once.
 */
package com.quasavo.zxyjsc.shared.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;

public class StarField_ViewBinding<T extends StarField> implements Unbinder {
  protected T target;

  private View star0View;

  private View star1View;

  private View star2View;

  private View star3View;

  private View star4View;

  @UiThread
  public StarField_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.labelTv, "field 'mLabelTv'", TextView.class);
    target.mStarLayout = Utils.findRequiredViewAsType(source, R.id.starLayout, "field 'mStarLayout'", LinearLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    // The star views are looked up here only to attach listeners, with no field assignment; the
    // same ids are looked up again below to build mStars.
    view = Utils.findRequiredView(source, R.id.star0Iv, "method 'changeValue'");
    star0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same changeValue, passing the tapped view, so the handler
        // must tell which star was clicked from that argument.
        target.changeValue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star1Iv, "method 'changeValue'");
    star1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeValue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2Iv, "method 'changeValue'");
    star2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeValue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3Iv, "method 'changeValue'");
    star3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeValue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4Iv, "method 'changeValue'");
    star4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeValue(p0);
      }
    });
    // listOf keeps the argument order, so index 0 of mStars is star0Iv and index 4 is star4Iv; a
    // star at position i therefore maps to list index i.
    target.mStars = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.star0Iv, "field 'mStars'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.star1Iv, "field 'mStars'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.star2Iv, "field 'mStars'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.star3Iv, "field 'mStars'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.star4Iv, "field 'mStars'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabelTv = null;
    target.mStarLayout = null;
    target.mNameTv = null;
    target.mStars = null;

    // Each star listener captures target, so clearing all five keeps the star views from holding
    // the StarField after unbind.
    star0View.setOnClickListener(null);
    star0View = null;
    star1View.setOnClickListener(null);
    star1View = null;
    star2View.setOnClickListener(null);
    star2View = null;
    star3View.setOnClickListener(null);
    star3View = null;
    star4View.setOnClickListener(null);
    star4View = null;

    this.target = null;
  }
}
