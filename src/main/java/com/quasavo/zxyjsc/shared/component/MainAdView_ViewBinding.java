/*
 * Connects a MainAdView to its ad image, close button and container: the constructor finds each
 * view, stores it in the target's fields and routes clicks on the image and close button to
 * onAdClicked and onClose. unbind nulls those fields and detaches both listeners, using the view
 * references kept in this binding.
 */
package com.quasavo.zxyjsc.shared.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;

public class MainAdView_ViewBinding<T extends MainAdView> implements Unbinder {
  protected T target;

  private View adView;

  private View closeView;

  @UiThread
  public MainAdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAd, "field 'mIvAd' and method 'onAdClicked'");
    target.mIvAd = Utils.castView(view, R.id.ivAd, "field 'mIvAd'", SimpleDraweeView.class);
    adView = view;
    // The debouncing listener ignores a click arriving while an earlier one is still pending, so a
    // quick double tap calls onAdClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onClose'");
    target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.mLayoutMainAd = Utils.findRequiredViewAsType(source, R.id.layoutMainAd, "field 'mLayoutMainAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAd = null;
    target.mIvClose = null;
    target.mLayoutMainAd = null;

    // Each listener captures target, so detaching it stops the views from keeping the MainAdView
    // reachable.
    adView.setOnClickListener(null);
    adView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
