/*
 * Binds the record list, swipe layout and status view of an InviteRecordFragment, requiring each
 * id to exist and to cast to its field's type. unbind nulls all three fields so the fragment no
 * longer refers to them.
 */
package com.meltetro.view.fragment.my.invite;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class InviteRecordFragment$$ViewBinder<T extends InviteRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.status_view, "field 'mStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.mStatusView = null;
  }
}
