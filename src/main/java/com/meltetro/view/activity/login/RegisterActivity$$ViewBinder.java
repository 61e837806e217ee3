/*
 * Binds RegisterActivity's seven annotated fields to views from the source, casting each found
 * view into its field. Taps on the get-code text and the confirm button go through debounced
 * listeners to the target's single OnClick handler. unbind nulls every field again.
 */
package com.meltetro.view.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

/**
 * Field and method binding for {@link RegisterActivity}.  This stub is not designed for outside consumption.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is missing from the inflated layout, so bind works only after
    // setContentView. The quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.register_et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.register_et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.register_et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.register_et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.register_tv_get_code, "field 'tvGetCode' and method 'OnClick'");
    target.tvGetCode = finder.castView(view, R.id.register_tv_get_code, "field 'tvGetCode'");
    // Attached right after tvGetCode is assigned, so OnClick can already identify the view by
    // comparing it with equals against that field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.register_et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.register_et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.register_et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.register_et_invite, "field 'etInvite'");
    target.etInvite = finder.castView(view, R.id.register_et_invite, "field 'etInvite'");
    view = finder.findRequiredView(source, R.id.register_bt_confirm, "field 'btConfirm' and method 'OnClick'");
    target.btConfirm = finder.castView(view, R.id.register_bt_confirm, "field 'btConfirm'");
    // Same handler as the get-code listener. OnClick checks the phone number first for both views
    // and only then branches on which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Listeners added in bind are left on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etInvite = null;
    target.btConfirm = null;
  }
}
