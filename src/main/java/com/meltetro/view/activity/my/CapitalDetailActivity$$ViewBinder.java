/*
 * Wires the capital detail screen's views into the activity's fields and routes their clicks. The
 * two date labels call onDateClick and the filter and query labels call onClick, each through a
 * debouncing listener. The list, refresh layout, filter row and status view are bound as plain
 * fields. unbind nulls every field bound here.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class CapitalDetailActivity$$ViewBinder<T extends CapitalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method. It is the text reported in the error if
    // the view id is missing from the layout.
    view = finder.findRequiredView(source, R.id.capital_tv_start_time, "field 'tvStartTime' and method 'onDateClick'");
    target.tvStartTime = finder.castView(view, R.id.capital_tv_start_time, "field 'tvStartTime'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap acts only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onDateClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.capital_tv_end_time, "field 'tvEndTime' and method 'onDateClick'");
    target.tvEndTime = finder.castView(view, R.id.capital_tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onDateClick(v);
        }
      });
    // Filter and query share onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.capital_tv_filtrate, "field 'tvFiltrate' and method 'onClick'");
    target.tvFiltrate = finder.castView(view, R.id.capital_tv_filtrate, "field 'tvFiltrate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.capital_tv_query, "field 'tvQuery' and method 'onClick'");
    target.tvQuery = finder.castView(view, R.id.capital_tv_query, "field 'tvQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.rl_filtrate, "field 'mRlFiltrate'");
    target.mRlFiltrate = finder.castView(view, R.id.rl_filtrate, "field 'mRlFiltrate'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.status_view, "field 'mStatusView'");
  }

  /**
   * Every field set in bind is cleared here, including those with click listeners; the listeners
   * themselves stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvFiltrate = null;
    target.tvQuery = null;
    target.recyclerView = null;
    target.refresh = null;
    target.mRlFiltrate = null;
    target.mStatusView = null;
  }
}
