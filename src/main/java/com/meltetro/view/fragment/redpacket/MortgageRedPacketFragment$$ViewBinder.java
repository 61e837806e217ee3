/*
 * Binds the fragment's three views from its inflated layout and releases them again. bind looks up
 * each id as a required view and casts it to the field's declared type. unbind nulls the same
 * three fields, so the fragment keeps no view references after teardown.
 */
package com.meltetro.view.fragment.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.meltetro.R;

public class MortgageRedPacketFragment$$ViewBinder<T extends MortgageRedPacketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A required lookup fails with the quoted field description when the id is missing from the
    // layout, so a broken id shows up at bind time rather than as a later null.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'"), R.id.refresh, "field 'mRefresh'");
    target.statusView = finder.castView((View) finder.findRequiredView(source, R.id.status_view, "field 'statusView'"), R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.statusView = null;
  }
}
