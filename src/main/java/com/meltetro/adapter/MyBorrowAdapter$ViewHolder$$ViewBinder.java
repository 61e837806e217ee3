/*
 * Binds the seven views of a borrow list row to the matching fields of MyBorrowAdapter.ViewHolder,
 * and clears them again. bind looks up each view by id in source through the ButterKnife finder,
 * then casts it to the field's type. unbind sets the same seven fields back to null. The quoted
 * field names serve only in the finder's error messages.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class MyBorrowAdapter$ViewHolder$$ViewBinder<T extends MyBorrowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the row, so
    // every field is non-null once bind returns. castView then fits the view to the field's
    // declared type, for example ImageView for ivCheckContract.
    view = finder.findRequiredView(source, R.id.my_borrow_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.my_borrow_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_borrow_iv_check_contract, "field 'ivCheckContract'");
    target.ivCheckContract = finder.castView(view, R.id.my_borrow_iv_check_contract, "field 'ivCheckContract'");
    view = finder.findRequiredView(source, R.id.my_borrow_tv_repayment, "field 'tvRepayment'");
    target.tvRepayment = finder.castView(view, R.id.my_borrow_tv_repayment, "field 'tvRepayment'");
    view = finder.findRequiredView(source, R.id.my_borrow_tv_borrow_money, "field 'tvBorrowMoney'");
    target.tvBorrowMoney = finder.castView(view, R.id.my_borrow_tv_borrow_money, "field 'tvBorrowMoney'");
    view = finder.findRequiredView(source, R.id.my_borrow_tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.my_borrow_tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.my_borrow_tv_repayment_money, "field 'tvRepaymentMoney'");
    target.tvRepaymentMoney = finder.castView(view, R.id.my_borrow_tv_repayment_money, "field 'tvRepaymentMoney'");
    view = finder.findRequiredView(source, R.id.my_borrow_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.my_borrow_tv_time, "field 'tvTime'");
  }

  /**
   * The holder no longer keeps the row's views, and it must be bound again before its fields are
   * read.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivCheckContract = null;
    target.tvRepayment = null;
    target.tvBorrowMoney = null;
    target.tvRate = null;
    target.tvRepaymentMoney = null;
    target.tvTime = null;
  }
}
