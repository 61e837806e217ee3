/*
 * Fills BorrowFragment's three view fields from the inflated layout in bind, then clears them in
 * unbind.
 */
package com.meltetro.view.fragment.my;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class BorrowFragment$$ViewBinder<T extends com.meltetro.view.fragment.my.BorrowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the id is not in the
    // source view, so each of these ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.status_view, "field 'mStatusView'");
  }

  @Override
  public void unbind(T target) {
    // BorrowFragment triggers this from onDestroyView, so the fragment stops holding views of a
    // destroyed layout.
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mStatusView = null;
  }
}
