/*
 * Connects the borrow-authorization layout to MyBorrowManagementActivity's fields and sends taps
 * on the two option rows and the confirm button to its onClick. bind finds each required view by
 * id in source, casts it to the field's type and stores it. unbind clears the same six fields.
 * bind needs a layout that is already inflated, because each lookup needs the id to be present.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class MyBorrowManagementActivity$$ViewBinder<T extends com.meltetro.view.activity.my.MyBorrowManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.borrow_iv_first, "field 'ivFirst'");
    target.ivFirst = finder.castView(view, R.id.borrow_iv_first, "field 'ivFirst'");
    view = finder.findRequiredView(source, R.id.borrow_ll_first, "field 'llFirst' and method 'onClick'");
    target.llFirst = finder.castView(view, R.id.borrow_ll_first, "field 'llFirst'");
    // A debouncing listener drops rapid repeat taps, so one tap reaches onClick once. The clicked
    // view is passed unchanged, and onClick compares it with the bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.borrow_iv_second, "field 'ivSecond'");
    target.ivSecond = finder.castView(view, R.id.borrow_iv_second, "field 'ivSecond'");
    view = finder.findRequiredView(source, R.id.borrow_ll_second, "field 'llSecond' and method 'onClick'");
    target.llSecond = finder.castView(view, R.id.borrow_ll_second, "field 'llSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.borrow_bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.borrow_bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls only the fields; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.ivFirst = null;
    target.llFirst = null;
    target.ivSecond = null;
    target.llSecond = null;
    target.btConfirm = null;
  }
}
