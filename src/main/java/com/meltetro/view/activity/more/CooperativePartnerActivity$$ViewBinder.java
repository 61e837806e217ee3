/*
 * Binds the single required title view of a CooperativePartnerActivity into mTitle, with
 * findRequiredView throwing if the layout lacks that id, and unbind sets the field back to null.
 */
package com.meltetro.view.activity.more;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class CooperativePartnerActivity$$ViewBinder<T extends CooperativePartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
