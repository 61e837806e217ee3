/*
 * Connects the experience-money list layout's title, pull-to-refresh container, list and status
 * view to MyExperienceActivity's fields. Each id must be present in source, or bind fails. unbind
 * nulls all four fields. No click handlers are set here, because the activity adds its own
 * listeners after binding.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class MyExperienceActivity$$ViewBinder<T extends com.meltetro.view.activity.my.MyExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.statusView = null;
  }
}
