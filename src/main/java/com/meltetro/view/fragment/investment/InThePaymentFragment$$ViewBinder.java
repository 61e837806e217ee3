/*
 * Connects InThePaymentFragment's three view fields to the views with ids recycler_view, refresh
 * and status_view found in the given source, and sets them back to null on unbind.
 */
package com.meltetro.view.fragment.investment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.meltetro.R;

public class InThePaymentFragment$$ViewBinder<T extends InThePaymentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that error
    // message; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.status_view, "field 'mStatusView'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroyView, so the fragment keeps no
   * references to destroyed views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mStatusView = null;
  }
}
