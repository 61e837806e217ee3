/*
 * Looks up recycler_view and refresh in the given source and stores them in an AssignmentFragment,
 * failing if either view is missing or has the wrong type. unbind nulls both fields so the
 * fragment keeps no view references.
 */
package com.meltetro.view.fragment.my.assignment;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class AssignmentFragment$$ViewBinder<T extends AssignmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
  }
}
