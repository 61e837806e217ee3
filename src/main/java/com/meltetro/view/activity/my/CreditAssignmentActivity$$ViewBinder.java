/*
 * Binds the credit-assignment screen. The title, three tab TextViews and the ViewPager are found
 * by id and cast into the activity's fields. Each tab also gets its own debouncing listener that
 * passes the clicked view to the activity's single onClick(View), which tells the tabs apart by
 * comparing that view with the fields. unbind nulls all five fields.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class CreditAssignmentActivity$$ViewBinder<T extends CreditAssignmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // The local view variable is reused for each tab, so each listener must be attached right
    // after its lookup, before the variable is reassigned.
    view = finder.findRequiredView(source, R.id.credit_assignment_tv_transferable, "field 'tvTransferable' and method 'onClick'");
    target.tvTransferable = finder.castView(view, R.id.credit_assignment_tv_transferable, "field 'tvTransferable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through is what lets onClick work out which tab was tapped.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_assignment_tv_transfer, "field 'tvTransfer' and method 'onClick'");
    target.tvTransfer = finder.castView(view, R.id.credit_assignment_tv_transfer, "field 'tvTransfer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_assignment_tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = finder.castView(view, R.id.credit_assignment_tv_end, "field 'tvEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ViewPager has no click handler, so it is bound without keeping a local.
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tvTransferable = null;
    target.tvTransfer = null;
    target.tvEnd = null;
    target.mViewPager = null;
  }
}
