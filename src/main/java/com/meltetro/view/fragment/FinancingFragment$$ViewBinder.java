/*
 * Binds FinancingFragment's indicator, pager and title to their fields by id, and clears them
 * again on unbind. Every lookup is required, so bind must run on an inflated
 * fragment_financing-style layout that contains all three ids, or it fails at once.
 */
package com.meltetro.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvenor.views.tabIndicator.ScrollIndicatorView;
import com.meltetro.R;
import com.meltetro.view.view.BanSlidingViewPager;
import com.meltetro.view.view.TitleView;

public class FinancingFragment$$ViewBinder<T extends FinancingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_indicator, "field 'scrollIndicator'");
    target.scrollIndicator = finder.castView(view, R.id.scroll_indicator, "field 'scrollIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Drops the three view references so the fragment holds none of them once its views are gone.
   */
  @Override public void unbind(T target) {
    target.scrollIndicator = null;
    target.viewpager = null;
    target.title = null;
  }
}
