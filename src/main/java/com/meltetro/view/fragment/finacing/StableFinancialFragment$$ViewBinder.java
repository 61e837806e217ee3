/*
 * Resolves the refresh layout, recycler view and status view of a StableFinancialFragment from its
 * layout by id and assigns them to the fragment's package-visible fields; unbind clears the same
 * three fields to null so the fragment no longer references the view tree.
 */
package com.meltetro.view.fragment.finacing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.meltetro.R;

public class StableFinancialFragment$$ViewBinder<T extends StableFinancialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here with the quoted field text, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.recyclerView = null;
    target.statusView = null;
  }
}
