/*
 * Binds ProfileActivity's invitation, avatar, nickname and phone views. It also routes nine
 * clickable rows to the matching activity methods: logout, avatar, nickname, phone, password,
 * invitation, about us, address list and customer service. Each row view is kept in a field only
 * so unbind can detach its listener. unbind clears the four target fields, removes all nine
 * listeners and drops the target. After that the binding cannot be reused: a second unbind throws.
 */
package com.quasavo.zxyjsc.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable row, matched in unbind; a row wired in the constructor but left out
   * here would keep its listener and the target alive.
   */
  private View logoutBtnView;

  private View avatarLayoutView;

  private View nicknameLayoutView;

  private View phoneLayoutView;

  private View passwordLayoutView;

  private View invitationLayoutView;

  private View aboutUsLayoutView;

  private View addressLayoutView;

  private View layoutCSView;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with this description if the id is missing or the view is of
    // another type.
    target.mInvitationTv = Utils.findRequiredViewAsType(source, R.id.invitationTv, "field 'mInvitationTv'", TextView.class);
    // The avatar uses a SimpleDraweeView, so the activity must treat it as that type, not as a
    // plain ImageView.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'mNicknameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    View view;
    // Row views are looked up only for clicks; none of them is assigned to a target field.
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'logout'");
    logoutBtnView = view;
    // Debouncing drops rapid repeat taps, so one quick double tap runs logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarLayout, "method 'changeAvatar'");
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.nicknameLayout, "method 'editNickname'");
    nicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLayout, "method 'editPhone'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordLayout, "method 'editPassword'");
    passwordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.invitationLayout, "method 'onClickInvitation'");
    invitationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvitation();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsLayout, "method 'onClickAboutUs'");
    aboutUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLayout, "method 'viewAddressList'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAddressList();
      }
    });
    // The customer-service row is the last one wired; its listener calls goCS.
    view = Utils.findRequiredView(source, R.id.layoutCS, "method 'goCS'");
    layoutCSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCS();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears only the four fields the constructor assigned; the row views were never stored on the
    // target.
    target.mInvitationTv = null;
    target.mAvatarIv = null;
    target.mNicknameTv = null;
    target.mPhoneTv = null;

    // Each listener is removed before its view field is nulled; reversing the order would lose the
    // reference needed to detach it.
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    nicknameLayoutView.setOnClickListener(null);
    nicknameLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    passwordLayoutView.setOnClickListener(null);
    passwordLayoutView = null;
    invitationLayoutView.setOnClickListener(null);
    invitationLayoutView = null;
    aboutUsLayoutView.setOnClickListener(null);
    aboutUsLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    layoutCSView.setOnClickListener(null);
    layoutCSView = null;

    // Dropping the target last lets the guard above detect any later unbind.
    this.target = null;
  }
}
