/*
 * Binds and unbinds the nine view fields of AssignmentAdapter.ViewHolder for ButterKnife. bind
 * looks up each view by resource id under the source and casts it into the matching holder field,
 * and unbind clears those fields again. The ids and field names must stay in step with the @Bind
 * annotations in AssignmentAdapter.ViewHolder and with the row layout.
 */
package com.meltetro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class AssignmentAdapter$ViewHolder$$ViewBinder<T extends AssignmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails the bind when an id is absent from the source instead of leaving the
   * field null, and the quoted field name appears in that failure message. castView converts the
   * found View to the field's declared type, either TextView or ImageView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view and then assigns its
    // cast result to the holder.
    View view;
    view = finder.findRequiredView(source, R.id.credit_assignment_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.credit_assignment_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.credit_assignment_iv_loan, "field 'ivLoan'");
    target.ivLoan = finder.castView(view, R.id.credit_assignment_iv_loan, "field 'ivLoan'");
    view = finder.findRequiredView(source, R.id.credit_assignment_tv_loan, "field 'tvLoan'");
    target.tvLoan = finder.castView(view, R.id.credit_assignment_tv_loan, "field 'tvLoan'");
    view = finder.findRequiredView(source, R.id.credit_assignment_iv_profit, "field 'ivProfit'");
    target.ivProfit = finder.castView(view, R.id.credit_assignment_iv_profit, "field 'ivProfit'");
    view = finder.findRequiredView(source, R.id.credit_assignment_tv_profit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.credit_assignment_tv_profit, "field 'tvProfit'");
    view = finder.findRequiredView(source, R.id.credit_assignment_iv_rate, "field 'ivRate'");
    target.ivRate = finder.castView(view, R.id.credit_assignment_iv_rate, "field 'ivRate'");
    view = finder.findRequiredView(source, R.id.credit_assignment_tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.credit_assignment_tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.credit_assignment_iv_limit, "field 'ivLimit'");
    target.ivLimit = finder.castView(view, R.id.credit_assignment_iv_limit, "field 'ivLimit'");
    view = finder.findRequiredView(source, R.id.credit_assignment_tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.credit_assignment_tv_limit, "field 'tvLimit'");
  }

  /**
   * Sets every bound field back to null so the holder stops referencing the row's views; the views
   * themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivLoan = null;
    target.tvLoan = null;
    target.ivProfit = null;
    target.tvProfit = null;
    target.ivRate = null;
    target.tvRate = null;
    target.ivLimit = null;
    target.tvLimit = null;
  }
}
