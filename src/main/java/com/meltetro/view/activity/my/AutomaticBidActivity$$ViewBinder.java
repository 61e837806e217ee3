/*
 * Connects the automatic-bid screen's views to fields of the target activity and sends clicks from
 * five of them to its single onClick method. bind must run after the layout is inflated, because
 * each lookup requires its id to be present. unbind afterwards clears the same fields that bind
 * set.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class AutomaticBidActivity$$ViewBinder<T extends AutomaticBidActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so the inflated
   * layout must contain every id used below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.automatic_bt_open, "field 'btOpen' and method 'onClick'");
    target.btOpen = finder.castView(view, R.id.automatic_bt_open, "field 'btOpen'");
    // The debouncing listener ignores further clicks until it re-arms, so a quick double tap on
    // the open button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.automatic_tv_year_rate_limit, "field 'tvYearRateLimit'");
    target.tvYearRateLimit = finder.castView(view, R.id.automatic_tv_year_rate_limit, "field 'tvYearRateLimit'");
    view = finder.findRequiredView(source, R.id.automatic_tv_select_repayment_type, "field 'tvRepaymentType' and method 'onClick'");
    target.tvRepaymentType = finder.castView(view, R.id.automatic_tv_select_repayment_type, "field 'tvRepaymentType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cer_balance, "field 'etBalance'");
    target.etBalance = finder.castView(view, R.id.cer_balance, "field 'etBalance'");
    view = finder.findRequiredView(source, R.id.automatic_recycler_limit, "field 'recyclerLimit'");
    target.recyclerLimit = finder.castView(view, R.id.automatic_recycler_limit, "field 'recyclerLimit'");
    view = finder.findRequiredView(source, R.id.automatic_tv_select_rate, "field 'tvSelectRate' and method 'onClick'");
    target.tvSelectRate = finder.castView(view, R.id.automatic_tv_select_rate, "field 'tvSelectRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.automatic_tv_select_time_limit, "field 'tvSelectTimeLimit' and method 'onClick'");
    target.tvSelectTimeLimit = finder.castView(view, R.id.automatic_tv_select_time_limit, "field 'tvSelectTimeLimit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.automatic_ll_time_limit, "field 'llTimeLimit'");
    target.llTimeLimit = finder.castView(view, R.id.automatic_ll_time_limit, "field 'llTimeLimit'");
    // This view is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.automatic_tv_year_rate_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity drops its view references; the
   * click listeners set in bind remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.btOpen = null;
    target.tvYearRateLimit = null;
    target.tvRepaymentType = null;
    target.etBalance = null;
    target.recyclerLimit = null;
    target.tvSelectRate = null;
    target.tvSelectTimeLimit = null;
    target.llTimeLimit = null;
  }
}
