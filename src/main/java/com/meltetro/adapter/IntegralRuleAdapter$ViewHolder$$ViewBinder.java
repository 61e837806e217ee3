/*
 * Fills and empties the two text views of an IntegralRuleAdapter row holder for ButterKnife.
 * ButterKnife.bind in the holder's constructor reaches bind, which stores each found view on the
 * holder, and unbind clears the same two fields.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class IntegralRuleAdapter$ViewHolder$$ViewBinder<T extends IntegralRuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in the row and casts it to the field's type. A missing id makes
   * findRequiredView throw, naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_tv_type, "field 'mIntegralTvType'");
    // castView gets the same id and field text as the lookup, so a failed cast names the same
    // field.
    target.mIntegralTvType = finder.castView(view, R.id.integral_tv_type, "field 'mIntegralTvType'");
    view = finder.findRequiredView(source, R.id.integral_tv_value, "field 'mIntegralTvValue'");
    target.mIntegralTvValue = finder.castView(view, R.id.integral_tv_value, "field 'mIntegralTvValue'");
  }

  /**
   * Drops both view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.mIntegralTvType = null;
    target.mIntegralTvValue = null;
  }
}
