/*
 * Looks up the seven views HomeFragment uses by id, casts each into its field, and nulls them all
 * on unbind. Every lookup is required, so a layout lacking any of these ids fails at bind time
 * instead of leaving a null field to break later.
 */
package com.meltetro.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvenor.views.banner.ConvenientBanner;
import com.selvenor.views.progress.WaveLoadingView;
import com.meltetro.R;
import com.meltetro.view.view.PullRefresh;
import com.meltetro.view.view.TitleView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'");
    target.waveLoadingView = finder.castView(view, R.id.waveLoadingView, "field 'waveLoadingView'");
    // Field names do not always echo the ids: home_refresh fills refresh and fragment_home_bt_bid
    // fills btConfirm. The quoted text only labels the field in the failure message.
    view = finder.findRequiredView(source, R.id.home_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.home_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.fragment_home_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_home_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.convenient_banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenient_banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.home_tv_portion, "field 'tvPortion'");
    target.tvPortion = finder.castView(view, R.id.home_tv_portion, "field 'tvPortion'");
    view = finder.findRequiredView(source, R.id.fragment_home_bt_bid, "field 'btConfirm'");
    target.btConfirm = finder.castView(view, R.id.fragment_home_bt_bid, "field 'btConfirm'");
  }

  /**
   * Clears exactly the fields set in bind. A view added to bind needs a matching line here, or the
   * fragment keeps a reference to a destroyed view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.waveLoadingView = null;
    target.refresh = null;
    target.tvTitle = null;
    target.convenientBanner = null;
    target.tvPortion = null;
    target.btConfirm = null;
  }
}
