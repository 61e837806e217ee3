/*
 * Wires LoginActivity's annotated fields and click handler to views found in the source. bind
 * looks up each id, casts the view into its field, and attaches debounced listeners to the login
 * button and the forgot-password text, both routed to the single target onClick. unbind nulls
 * those same fields.
 */
package com.meltetro.view.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

/**
 * Field and method binding for {@link LoginActivity}.  This stub is not designed for outside consumption.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so bind must run after
    // setContentView has inflated it. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.login_et_user, "field 'etUser'");
    target.etUser = finder.castView(view, R.id.login_et_user, "field 'etUser'");
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.login_et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.login_bt, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.login_bt, "field 'btLogin'");
    // Both listeners forward to one onClick, which tells the two views apart by comparing against
    // btLogin and tvForgetPassword, so those fields are assigned before the listeners are set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.login_tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etUser = null;
    target.etPassword = null;
    target.btLogin = null;
    target.tvForgetPassword = null;
  }
}
