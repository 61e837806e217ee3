/*
 * Finds the title, three tab texts and view pager by id in the source view, casts them and stores
 * them on the target activity. Unlike the investment binder, it attaches no click handlers,
 * because the activity sets its own tab listeners. unbind nulls the same five fields.
 */
package com.meltetro.view.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class MyRedPacketActivity$$ViewBinder<T extends MyRedPacketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView stops binding with an error if any of these ids is missing from the layout.
    target.title = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.mText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text1, "field 'mText1'"), R.id.text1, "field 'mText1'");
    target.mText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text2, "field 'mText2'"), R.id.text2, "field 'mText2'");
    target.mText3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text3, "field 'mText3'"), R.id.text3, "field 'mText3'");
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Clears the references so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mViewPager = null;
  }
}
