/*
 * Finds the title plus two tappable views in the source and stores them on the target activity.
 * Both tappable views, the borrow-management row and the borrow text, forward clicks to the
 * target's onClick through debouncing listeners. unbind clears the three fields.
 */
package com.meltetro.view.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class OtherActivity$$ViewBinder<T extends OtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // A single lookup sets both the rlMyBorrowManagement field and its listener. findRequiredView
    // raises an error if the id is absent.
    view = (View) finder.findRequiredView(source, R.id.rl_my_borrow_management, "field 'rlMyBorrowManagement' and method 'onClick'");
    target.rlMyBorrowManagement = (RelativeLayout) finder.castView(view, R.id.rl_my_borrow_management, "field 'rlMyBorrowManagement'");
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_fragment_tv_borrow, "field 'myFragmentTvBorrow' and method 'onClick'");
    target.myFragmentTvBorrow = (TextView) finder.castView(view, R.id.my_fragment_tv_borrow, "field 'myFragmentTvBorrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.rlMyBorrowManagement = null;
    target.myFragmentTvBorrow = null;
  }
}
