/*
 * Connects RegularFinancialDetailActivity's view fields to the inflated layout and sends clicks
 * back to it. bind looks up each field's view by id in source and casts it to the field's type, so
 * it must run after the layout has been set. The four clickable views share one handler,
 * target.OnClick, which tells them apart by the view it is passed. unbind clears every field that
 * bind set, so the activity holds no views afterwards.
 */
package com.meltetro.view.activity.financial;

import android.view.View;

import com.meltetro.R;

public class RegularFinancialDetailActivity$$ViewBinder<T extends com.meltetro.view.activity.financial.RegularFinancialDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view and casts it into the target. The description string
   * names the field for the error ButterKnife raises when the id is absent. The same local view is
   * then reused for any listener that follows.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.regular_financial_tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.regular_financial_tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.regular_financial_tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.regular_financial_tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.regular_financial_tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.regular_financial_tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.regular_financial_tv_due_return, "field 'tvDueReturn'");
    target.tvDueReturn = finder.castView(view, R.id.regular_financial_tv_due_return, "field 'tvDueReturn'");
    view = finder.findRequiredView(source, R.id.regular_financial_tv_product_introduce, "field 'tvProductIntroduce' and method 'OnClick'");
    target.tvProductIntroduce = finder.castView(view, R.id.regular_financial_tv_product_introduce, "field 'tvProductIntroduce'");
    // The debouncing listener forwards the clicked view to OnClick, which compares it against the
    // activity's fields. The field must therefore be assigned before any click can arrive, and the
    // line above does that.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.regular_financial_tv_safety_guarantee, "field 'tvSafetyGuarantee' and method 'OnClick'");
    target.tvSafetyGuarantee = finder.castView(view, R.id.regular_financial_tv_safety_guarantee, "field 'tvSafetyGuarantee'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.regular_financial_tv_problem, "field 'tvProblem' and method 'OnClick'");
    target.tvProblem = finder.castView(view, R.id.regular_financial_tv_problem, "field 'tvProblem'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.regular_financial_bt_confirm, "field 'btConfirm' and method 'OnClick'");
    target.btConfirm = finder.castView(view, R.id.regular_financial_bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Nulls the same nine fields that bind set, in the same order, so any field added to bind needs
   * a matching line here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvRate = null;
    target.tvDay = null;
    target.tvLimit = null;
    target.tvDueReturn = null;
    target.tvProductIntroduce = null;
    target.tvSafetyGuarantee = null;
    target.tvProblem = null;
    target.btConfirm = null;
  }
}
