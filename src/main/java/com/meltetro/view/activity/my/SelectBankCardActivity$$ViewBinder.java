/*
 * Binds SelectBankCardActivity's list, title bar, status container and swipe layout to their views
 * in the layout. unbind clears all four fields so the activity stops holding them. No click
 * handlers are attached here; row taps are handled in the activity itself.
 */
package com.meltetro.view.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class SelectBankCardActivity$$ViewBinder<T extends SelectBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.title = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
