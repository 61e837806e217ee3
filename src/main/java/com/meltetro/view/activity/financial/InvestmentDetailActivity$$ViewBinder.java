/*
 * Connects an InvestmentDetailActivity to its inflated layout. bind looks up each view by id in
 * the source, casts it to the target field's type and stores it, and for six of the views also
 * installs a click listener that forwards to the target's OnClick. unbind clears every field
 * again, so the activity calls bind after setting its content view and unbind when it is
 * destroyed. Each field set in bind must be nulled in unbind, and both lists must stay in step
 * with the activity's annotated fields.
 */
package com.meltetro.view.activity.financial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

/**
 * The type parameter lets the same binder serve subclasses of the activity, since it only touches
 * fields and the OnClick method declared on InvestmentDetailActivity.
 */
public class InvestmentDetailActivity$$ViewBinder<T extends InvestmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source. Every lookup is required, so a layout missing any of
   * these ids fails the whole bind, and the quoted description names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each id is found first and then cast in a separate
    // step.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_year_rate, "field 'tvYearRate'");
    target.tvYearRate = finder.castView(view, R.id.stable_financial_tv_year_rate, "field 'tvYearRate'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.stable_financial_tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.stable_financial_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.stable_financial_tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.stable_financial_tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_left_money, "field 'tvLeftMoney'");
    target.tvLeftMoney = finder.castView(view, R.id.stable_financial_tv_left_money, "field 'tvLeftMoney'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.stable_financial_tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.stable_financial_tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_due_return, "field 'tvDueReturn'");
    target.tvDueReturn = finder.castView(view, R.id.stable_financial_tv_due_return, "field 'tvDueReturn'");
    // The description names both the field and OnClick because this view is stored in the field
    // and is also a click source. The listener below is attached to the same instance just stored.
    view = finder.findRequiredView(source, R.id.stable_financial_tv_investment_record, "field 'tvInvestmentRecord' and method 'OnClick'");
    target.tvInvestmentRecord = finder.castView(view, R.id.stable_financial_tv_investment_record, "field 'tvInvestmentRecord'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing drops a second click that arrives before the first one has been handled, so a
      // double tap opens only one screen.
      @Override
      public void doClick(View view) {
        // All six clickable views route to the single OnClick, which tells them apart by comparing
        // the clicked view with the bound fields. The field assignment just above therefore has to
        // be in place before a click is handled.
        target.OnClick(view);
      }
    });
    // Same pattern as the record entry: store the field, then forward clicks to OnClick.
    view = finder.findRequiredView(source, R.id.stable_financial_tv_product_introduce, "field 'tvProductIntroduce' and method 'OnClick'");
    target.tvProductIntroduce = finder.castView(view, R.id.stable_financial_tv_product_introduce, "field 'tvProductIntroduce'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stable_financial_tv_safety_guarantee, "field 'tvSafetyGuarantee' and method 'OnClick'");
    target.tvSafetyGuarantee = finder.castView(view, R.id.stable_financial_tv_safety_guarantee, "field 'tvSafetyGuarantee'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stable_financial_tv_problem, "field 'tvProblem' and method 'OnClick'");
    target.tvProblem = finder.castView(view, R.id.stable_financial_tv_problem, "field 'tvProblem'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stable_financial_tv_measure, "field 'tvMeasure' and method 'OnClick'");
    target.tvMeasure = finder.castView(view, R.id.stable_financial_tv_measure, "field 'tvMeasure'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The field is a plain View, so the found view is stored as is, with no cast.
    view = finder.findRequiredView(source, R.id.risk_control_line, "field 'viewRiskControl'");
    target.viewRiskControl = view;
    // The confirm button also forwards to OnClick. The activity enables or disables it according
    // to the loaded detail, and while it is disabled it receives no clicks.
    view = finder.findRequiredView(source, R.id.stable_financial_bt_confirm, "field 'btConfirm' and method 'OnClick'");
    target.btConfirm = finder.castView(view, R.id.stable_financial_bt_confirm, "field 'btConfirm'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // castView checks the found view against the field's declared type, here the animated progress
    // bar. Swapping the widget in the layout without changing the field therefore breaks binding.
    view = finder.findRequiredView(source, R.id.stable_financial_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.stable_financial_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_min_money, "field 'tvMinMoney'");
    target.tvMinMoney = finder.castView(view, R.id.stable_financial_tv_min_money, "field 'tvMinMoney'");
    view = finder.findRequiredView(source, R.id.stable_financial_ll_tag, "field 'stableFinancialLlTag'");
    target.stableFinancialLlTag = finder.castView(view, R.id.stable_financial_ll_tag, "field 'stableFinancialLlTag'");
    view = finder.findRequiredView(source, R.id.stable_financial_view_first, "field 'stableFinancialViewFirst'");
    target.stableFinancialViewFirst = view;
    view = finder.findRequiredView(source, R.id.stable_financial_ll_limit, "field 'stableFinancialLlLimit'");
    target.stableFinancialLlLimit = finder.castView(view, R.id.stable_financial_ll_limit, "field 'stableFinancialLlLimit'");
    view = finder.findRequiredView(source, R.id.stable_financial_view_second, "field 'stableFinancialViewSecond'");
    target.stableFinancialViewSecond = view;
    view = finder.findRequiredView(source, R.id.stable_financial_tv_type, "field 'stableFinancialTvType'");
    target.stableFinancialTvType = finder.castView(view, R.id.stable_financial_tv_type, "field 'stableFinancialTvType'");
    view = finder.findRequiredView(source, R.id.stable_financial_ll_due, "field 'stableFinancialLlDue'");
    target.stableFinancialLlDue = finder.castView(view, R.id.stable_financial_ll_due, "field 'stableFinancialLlDue'");
    view = finder.findRequiredView(source, R.id.stable_financial_view_three, "field 'stableFinancialViewThree'");
    target.stableFinancialViewThree = view;
    // This is the pull-to-refresh container; the activity registers itself as its refresh listener
    // after bind returns.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.stable_financial_tv_platform_for_discount, "field 'tvPlatformDiscount'");
    target.tvPlatformDiscount = finder.castView(view, R.id.stable_financial_tv_platform_for_discount, "field 'tvPlatformDiscount'");
    // This is the last lookup. A new annotated field in the activity needs a matching pair of
    // lines here and a null assignment in unbind.
    view = finder.findRequiredView(source, R.id.stable_financial_tv_next_day, "field 'mStableFinancialTvNextDay'");
    target.mStableFinancialTvNextDay = finder.castView(view, R.id.stable_financial_tv_next_day, "field 'mStableFinancialTvNextDay'");
  }

  /**
   * Clears every reference so the destroyed activity no longer holds its views. The click
   * listeners installed in bind are not removed and stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvYearRate = null;
    target.tvRate = null;
    target.tv = null;
    target.tvProgress = null;
    target.tvLeft = null;
    target.tvLeftMoney = null;
    target.tvDay = null;
    target.tvLimit = null;
    target.tvDueReturn = null;
    target.tvInvestmentRecord = null;
    target.tvProductIntroduce = null;
    target.tvSafetyGuarantee = null;
    target.tvProblem = null;
    target.tvMeasure = null;
    target.viewRiskControl = null;
    target.btConfirm = null;
    target.progress = null;
    target.tvMinMoney = null;
    target.stableFinancialLlTag = null;
    target.stableFinancialViewFirst = null;
    target.stableFinancialLlLimit = null;
    target.stableFinancialViewSecond = null;
    target.stableFinancialTvType = null;
    target.stableFinancialLlDue = null;
    target.stableFinancialViewThree = null;
    target.swipeLayout = null;
    target.tvPlatformDiscount = null;
    target.mStableFinancialTvNextDay = null;
  }
}
