/*
 * Binds the store settings screen's views from a layout root onto fields of the target activity,
 * and routes clicks on six of them to its handlers; unbind later reverses both. The constructor
 * looks up each view by resource id and casts it to the field's type. It also keeps the six
 * clickable views in its own fields so unbind can detach their listeners. The constructor must run
 * once on the UI thread before unbind, and unbind may run only once, after which the target holds
 * no view references.
 */
package com.quasavo.zxyjsc.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;

public class StoreSettingActivity_ViewBinding<T extends StoreSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set here; the avatar, delete-avatar, city,
   * QR-code, delete-QR-code and submit views each get one such field.
   */
  private View ivAddAvatarView;

  private View ivDelAvatarView;

  private View layoutSelectCityView;

  private View icAddQrCodeView;

  private View ivDelQrCodeView;

  private View tvSubmitView;

  @UiThread
  public StoreSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the description string names the field and handler in that error message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so the same
    // instance is both stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.ivAddAvatar, "field 'mIvAddAvatar' and method 'onViewClicked'");
    target.mIvAddAvatar = Utils.castView(view, R.id.ivAddAvatar, "field 'mIvAddAvatar'", SimpleDraweeView.class);
    ivAddAvatarView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the shared onViewClicked handler receives the view that
        // fired; the avatar, delete-avatar, QR-code and delete-QR-code views all use this form.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelAvatar, "field 'mIvDelAvatar' and method 'onViewClicked'");
    target.mIvDelAvatar = Utils.castView(view, R.id.ivDelAvatar, "field 'mIvDelAvatar'", ImageView.class);
    ivDelAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectCity, "field 'mLayoutSelectCity' and method 'onViewClicked'");
    target.mLayoutSelectCity = Utils.castView(view, R.id.layoutSelectCity, "field 'mLayoutSelectCity'", FrameLayout.class);
    layoutSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The city layout instead calls the no-argument onViewClicked, an overload separate from
        // the one taking a view.
        target.onViewClicked();
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'mEtContacts'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtExpressName = Utils.findRequiredViewAsType(source, R.id.etExpressName, "field 'mEtExpressName'", EditText.class);
    target.mEtShipAddress = Utils.findRequiredViewAsType(source, R.id.etShipAddress, "field 'mEtShipAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.icAddQrCode, "field 'mIcAddQrCode' and method 'onViewClicked'");
    target.mIcAddQrCode = Utils.castView(view, R.id.icAddQrCode, "field 'mIcAddQrCode'", SimpleDraweeView.class);
    icAddQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelQrCode, "field 'mIvDelQrCode' and method 'onViewClicked'");
    target.mIvDelQrCode = Utils.castView(view, R.id.ivDelQrCode, "field 'mIvDelQrCode'", ImageView.class);
    ivDelQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onTvSubmitClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit has its own handler, onTvSubmitClicked, rather than sharing onViewClicked.
        target.onTvSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before touching any view, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the thirteen view fields means the activity no longer references its views.
    target.mEtName = null;
    target.mIvAddAvatar = null;
    target.mIvDelAvatar = null;
    target.mTvCity = null;
    target.mLayoutSelectCity = null;
    target.mEtAddress = null;
    target.mEtContacts = null;
    target.mEtPhone = null;
    target.mEtExpressName = null;
    target.mEtShipAddress = null;
    target.mIcAddQrCode = null;
    target.mIvDelQrCode = null;
    target.mTvSubmit = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity; clearing the field then drops this binder's own reference.
    ivAddAvatarView.setOnClickListener(null);
    ivAddAvatarView = null;
    ivDelAvatarView.setOnClickListener(null);
    ivDelAvatarView = null;
    layoutSelectCityView.setOnClickListener(null);
    layoutSelectCityView = null;
    icAddQrCodeView.setOnClickListener(null);
    icAddQrCodeView = null;
    ivDelQrCodeView.setOnClickListener(null);
    ivDelQrCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Clearing target last marks the binder as spent, which the check at the top relies on.
    this.target = null;
  }
}
