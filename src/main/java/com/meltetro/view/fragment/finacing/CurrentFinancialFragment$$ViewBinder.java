/*
 * Wires the fragment's layout views into its fields and connects their clicks. bind looks up each
 * required view in the source by id, casts it to the field's declared type and assigns it. For the
 * roll-in, roll-out and check-matching views it also installs a debouncing click listener that
 * forwards to the fragment's onClick. unbind clears the same fields so the fragment stops holding
 * the views, and bind must run before any code reads these fields.
 */
package com.meltetro.view.fragment.finacing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class CurrentFinancialFragment$$ViewBinder<T extends com.meltetro.view.fragment.finacing.CurrentFinancialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source's
    // view tree, so every field bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.current_financial_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.current_financial_chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.current_financial_tv_add_income, "field 'tvAddIncome'");
    target.tvAddIncome = finder.castView(view, R.id.current_financial_tv_add_income, "field 'tvAddIncome'");
    view = finder.findRequiredView(source, R.id.current_financial_tv_accumulated_income, "field 'tvAccumulatedIncome'");
    target.tvAccumulatedIncome = finder.castView(view, R.id.current_financial_tv_accumulated_income, "field 'tvAccumulatedIncome'");
    view = finder.findRequiredView(source, R.id.current_financial_tv_current_income, "field 'tvCurrentIncome'");
    target.tvCurrentIncome = finder.castView(view, R.id.current_financial_tv_current_income, "field 'tvCurrentIncome'");
    view = finder.findRequiredView(source, R.id.current_financial_tv_roll_in, "field 'tvRollIn' and method 'onClick'");
    target.tvRollIn = finder.castView(view, R.id.current_financial_tv_roll_in, "field 'tvRollIn'");
    // The debouncing listener drops clicks that follow in quick succession, so a double tap opens
    // at most one dialog or screen; the clicked view is passed on so onClick can tell which button
    // fired.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.current_financial_tv_roll_out, "field 'tvRollOut' and method 'onClick'");
    target.tvRollOut = finder.castView(view, R.id.current_financial_tv_roll_out, "field 'tvRollOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.current_financial_tv_year_rate, "field 'tvYearRate'");
    target.tvYearRate = finder.castView(view, R.id.current_financial_tv_year_rate, "field 'tvYearRate'");
    view = finder.findRequiredView(source, R.id.current_financial_sc, "field 'scrollingView'");
    target.scrollingView = finder.castView(view, R.id.current_financial_sc, "field 'scrollingView'");
    view = finder.findRequiredView(source, R.id.fragment_current_tv_check_matching, "field 'tvCheckMatching' and method 'onClick'");
    target.tvCheckMatching = finder.castView(view, R.id.fragment_current_tv_check_matching, "field 'tvCheckMatching'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.mChart = null;
    target.tvAddIncome = null;
    target.tvAccumulatedIncome = null;
    target.tvCurrentIncome = null;
    target.tvRollIn = null;
    target.tvRollOut = null;
    target.swipeRefresh = null;
    target.tvYearRate = null;
    target.scrollingView = null;
    target.tvCheckMatching = null;
  }
}
