/*
 * Binds the password-change screen's views into the activity's fields and later clears them. bind
 * finds each required view by id in the source, casts it to the field's type, and wires the
 * confirm button to the activity's no-argument onClick through a debouncing listener. unbind nulls
 * the same five fields so the activity stops holding the views. bind must run before any of these
 * fields is read.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class ChangeLoginPwdActivity$$ViewBinder<T extends ChangeLoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mCetOldPassword = finder.castView(finder.findRequiredView(source, R.id.cet_old_password, "field 'mCetOldPassword'"), R.id.cet_old_password, "field 'mCetOldPassword'");
    target.mCetNewPassword = finder.castView(finder.findRequiredView(source, R.id.cet_new_password, "field 'mCetNewPassword'"), R.id.cet_new_password, "field 'mCetNewPassword'");
    target.mCetConfirmPassword = finder.castView(finder.findRequiredView(source, R.id.cet_confirm_password, "field 'mCetConfirmPassword'"), R.id.cet_confirm_password, "field 'mCetConfirmPassword'");
    // The confirm button is kept in a local because it is both stored in a field and used as the
    // click target. The description names both uses, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    // The debouncing listener forwards clicks to doClick, which drops the view argument because
    // onClick takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mCetOldPassword = null;
    target.mCetNewPassword = null;
    target.mCetConfirmPassword = null;
    target.mBtConfirm = null;
  }
}
