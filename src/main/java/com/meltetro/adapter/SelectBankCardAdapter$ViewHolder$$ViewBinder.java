/*
 * Fills a SelectBankCardAdapter.ViewHolder's name and bank-code TextViews from its row view, using
 * required lookups by id and casts. On unbind it clears both fields so the holder no longer
 * references the views.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class SelectBankCardAdapter$ViewHolder$$ViewBinder<T extends SelectBankCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.withdraw_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.withdraw_tv_bank_code, "field 'tvBankCode'");
    target.tvBankCode = finder.castView(view, R.id.withdraw_tv_bank_code, "field 'tvBankCode'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvBankCode = null;
  }
}
