/*
 * Binds the title bar and the options RecyclerView of SelectAutomaticBidActivity to their views in
 * the layout. unbind clears both fields.
 */
package com.meltetro.view.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class SelectAutomaticBidActivity$$ViewBinder<T extends SelectAutomaticBidActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.automatic_repayment_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.automatic_repayment_recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recycler = null;
  }
}
