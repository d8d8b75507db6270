/*
 * Wires FamilyActivity's views and click handling. The constructor looks up each required view in
 * source and assigns it to the target's field. It also attaches a debouncing listener to each of
 * the four member-type TextViews, and every listener forwards to target.onViewClicked. Those
 * clickable views are also kept here so unbind can detach their listeners. unbind clears the
 * target's fields and listeners and may run only once, because a second call throws.
 */
package com.quasavo.zxyjsc.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FamilyActivity_ViewBinding<T extends FamilyActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is the signal used to reject a second call.
   */
  protected T target;

  /**
   * Held apart from the target's fields because unbind nulls those first and still needs these
   * views to remove the listeners.
   */
  private View tvMemberType1View;

  private View tvMemberType2View;

  private View tvMemberType3View;

  private View tvMemberType4View;

  @UiThread
  public FamilyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a view is missing or has the
    // wrong type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Each member-type view is found once and used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tvMemberType1, "field 'mTvMemberType1' and method 'onViewClicked'");
    target.mTvMemberType1 = Utils.castView(view, R.id.tvMemberType1, "field 'mTvMemberType1'", TextView.class);
    tvMemberType1View = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMemberType2, "field 'mTvMemberType2' and method 'onViewClicked'");
    target.mTvMemberType2 = Utils.castView(view, R.id.tvMemberType2, "field 'mTvMemberType2'", TextView.class);
    tvMemberType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMemberType3, "field 'mTvMemberType3' and method 'onViewClicked'");
    target.mTvMemberType3 = Utils.castView(view, R.id.tvMemberType3, "field 'mTvMemberType3'", TextView.class);
    tvMemberType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMemberType4, "field 'mTvMemberType4' and method 'onViewClicked'");
    target.mTvMemberType4 = Utils.castView(view, R.id.tvMemberType4, "field 'mTvMemberType4'", TextView.class);
    tvMemberType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise reach the view references already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTvMemberType1 = null;
    target.mTvMemberType2 = null;
    target.mTvMemberType3 = null;
    target.mTvMemberType4 = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that refer
    // back to the target.
    tvMemberType1View.setOnClickListener(null);
    tvMemberType1View = null;
    tvMemberType2View.setOnClickListener(null);
    tvMemberType2View = null;
    tvMemberType3View.setOnClickListener(null);
    tvMemberType3View = null;
    tvMemberType4View.setOnClickListener(null);
    tvMemberType4View = null;

    this.target = null;
  }
}
