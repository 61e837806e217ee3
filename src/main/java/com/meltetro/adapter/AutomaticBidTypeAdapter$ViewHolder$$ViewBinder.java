/*
 * Binds the two view fields of AutomaticBidTypeAdapter.ViewHolder, the icon iv and the name
 * tvName, by resource id for ButterKnife, and clears them to null on unbind. The ids must match
 * the holder's @Bind annotations.
 */
package com.meltetro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class AutomaticBidTypeAdapter$ViewHolder$$ViewBinder<T extends AutomaticBidTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bid_type_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.bid_type_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.bid_type_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.bid_type_tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.iv = null;
    target.tvName = null;
  }
}
