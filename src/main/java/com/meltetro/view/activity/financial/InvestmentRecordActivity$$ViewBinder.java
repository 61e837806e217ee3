/*
 * Connects the four view fields of the investment record screen to views looked up by id in its
 * layout, and clears them again on unbind.
 */
package com.meltetro.view.activity.financial;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class InvestmentRecordActivity$$ViewBinder<T extends com.meltetro.view.activity.financial.InvestmentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every listed view.
    // castView then casts each view to the type of its field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views so they are not kept after the screen
    // is torn down.
    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.statusView = null;
  }
}
