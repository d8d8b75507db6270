/*
 * Finds the title, left and right header views inside a HeaderLayout's view tree and writes them
 * into the layout's fields; unbind nulls them again. Bind through the constructor before reading
 * those fields, and call unbind only once.
 */
package com.quasavo.zxyjsc.shared.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasavo.zxyjsc.R;

public class HeaderLayout_ViewBinding<T extends HeaderLayout> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view is not of the requested
    // class.
    target.mHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.headerTitleTv, "field 'mHeaderTitleTv'", TextView.class);
    target.mHeaderLeftTv = Utils.findRequiredViewAsType(source, R.id.headerLeftTv, "field 'mHeaderLeftTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.headerRightTv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.headerLeftIv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.headerRightIv, "field 'mHeaderRightIv'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitleTv = null;
    target.mHeaderLeftTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderLeftIv = null;
    target.mHeaderRightIv = null;

    this.target = null;
  }
}
