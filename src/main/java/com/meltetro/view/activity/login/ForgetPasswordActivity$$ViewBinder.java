/*
 * Connects ForgetPasswordActivity's annotated fields to views in its layout and sends taps on the
 * get-code text and the confirm button to its onClick. bind looks up each id as a required view,
 * casts it to the field's type and assigns it. unbind nulls the same fields so the activity stops
 * holding the views.
 */
package com.meltetro.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvenor.views.ClearEditText;
import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.forget_et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.forget_et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.forget_et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.forget_et_code, "field 'etCode'");
    // A missing view makes findRequiredView fail, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.forget_tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.forget_tv_get_code, "field 'tvGetCode'");
    // DebouncingOnClickListener drops repeat taps that arrive before the next frame, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.forget_et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.forget_et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.forget_et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.forget_bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.forget_bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btConfirm = null;
  }
}
