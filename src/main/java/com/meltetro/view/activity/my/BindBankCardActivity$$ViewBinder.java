/*
 * Binds the four views of the bank card screen into the activity's fields by resource id and
 * clears them again on unbind. Each lookup is required, so bind must run after the layout has been
 * set.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Drops every view reference taken in bind, so the activity no longer holds on to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvBank = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
