/*
 * Connects IntegralActivity's annotated fields to views found by id in a layout source, and clears
 * them again. bind looks up each required view, casts it to the field's type and stores it. The
 * record and rule tab views also get click listeners that forward to the activity's onClick.
 * unbind nulls the same five fields so the activity no longer refers to those views.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it. A view missing from the
   * source makes findRequiredView fail here rather than leave the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.integral_tv_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = finder.castView(view, R.id.integral_tv_record, "field 'tvRecord'");
    // DebouncingOnClickListener collapses rapid repeat taps into a single call of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = finder.castView(view, R.id.integral_tv_rule, "field 'tvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.integral_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_accumulative_integral, "field 'mTvAccumulativeIntegral'");
    target.mTvAccumulativeIntegral = finder.castView(view, R.id.tv_accumulative_integral, "field 'mTvAccumulativeIntegral'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tvRecord = null;
    target.tvRule = null;
    target.viewpager = null;
    target.mTvAccumulativeIntegral = null;
  }
}
