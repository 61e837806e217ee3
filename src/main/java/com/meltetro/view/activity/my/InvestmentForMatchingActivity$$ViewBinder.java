/*
 * Connects InvestmentForMatchingActivity's title, status view, list and refresh layout fields to
 * views found by id in the layout source, casting each to its field type. unbind nulls the same
 * four fields; no click listeners are attached here.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class InvestmentForMatchingActivity$$ViewBinder<T extends InvestmentForMatchingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of the four ids fails at bind time instead
   * of leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.statusView = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
