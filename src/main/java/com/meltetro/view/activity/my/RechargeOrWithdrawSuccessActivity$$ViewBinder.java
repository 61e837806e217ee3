/*
 * Binds the success screen's title bar and its five text views (headline, amount, label, bank and
 * bank number) to their views in the layout. unbind clears all six fields so the activity stops
 * holding its views. No click handlers are attached, so there is nothing else to release.
 */
package com.meltetro.view.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class RechargeOrWithdrawSuccessActivity$$ViewBinder<T extends RechargeOrWithdrawSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_success, "field 'mTvSuccess'");
    target.mTvSuccess = finder.castView(view, R.id.tv_success, "field 'mTvSuccess'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tv_text, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'mTvBankNo'");
    target.mTvBankNo = finder.castView(view, R.id.tv_bank_no, "field 'mTvBankNo'");
  }

  /**
   * Every field set in bind is cleared here; a field added to bind needs a matching line here too.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTvSuccess = null;
    target.mTvMoney = null;
    target.mTvText = null;
    target.mTvBank = null;
    target.mTvBankNo = null;
  }
}
