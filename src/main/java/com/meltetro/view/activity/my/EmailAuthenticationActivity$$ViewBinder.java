/*
 * Binds the email-authentication screen's title and email field into the activity. It also wires
 * the confirm button to the activity's no-argument onClick through a debouncing listener. The
 * button is used only as a click target, so no field receives it, and unbind clears just the two
 * fields.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class EmailAuthenticationActivity$$ViewBinder<T extends EmailAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.etEmail = finder.castView(finder.findRequiredView(source, R.id.et_email_authentication, "field 'etEmail'"), R.id.et_email_authentication, "field 'etEmail'");
    // The description names only the method, because no field is bound to this view.
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.etEmail = null;
  }
}
