/*
 * Binds MyBorrowActivity's title, three tab labels and view pager to their resource ids, and sends
 * clicks on text1 and text3 to the activity's onClick; text2 gets no listener. unbind nulls the
 * five fields but leaves the click listeners on the views. All lookups are required, so the layout
 * must hold every id.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class MyBorrowActivity$$ViewBinder<T extends com.meltetro.view.activity.my.MyBorrowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1' and method 'onClick'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // text2 is bound as a field only, with no click handling; the activity hides it.
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'mText3' and method 'onClick'");
    target.mText3 = finder.castView(view, R.id.text3, "field 'mText3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mViewPager = null;
  }
}
