/*
 * Finds the title, three tab texts and view pager by id in the source view, casts each to its
 * field type and stores it on the target activity. It also sends clicks on the three tabs to the
 * target's onClick through debouncing listeners. bind runs after the layout is set so the ids
 * resolve, and unbind clears the same five fields.
 */
package com.meltetro.view.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class MyInvestmentActivity$$ViewBinder<T extends MyInvestmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // One lookup serves both the mText1 field and its click listener; findRequiredView raises an
    // error instead of returning null when the id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.text1, "field 'mText1' and method 'onClick'");
    target.mText1 = (TextView) finder.castView(view, R.id.text1, "field 'mText1'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap switches the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text2, "field 'mText2' and method 'onClick'");
    target.mText2 = (TextView) finder.castView(view, R.id.text2, "field 'mText2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text3, "field 'mText3' and method 'onClick'");
    target.mText3 = (TextView) finder.castView(view, R.id.text3, "field 'mText3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mViewPager = null;
  }
}
