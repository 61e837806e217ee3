/*
 * Fills the row fields of MyInvestmentAdapter.ViewHolder from an inflated item view, and clears
 * them again. ButterKnife.bind(this, itemView) in the holder's constructor finds this class by its
 * name and calls bind. bind looks up each id in the item view and casts it to the field's declared
 * type. unbind nulls the same fifteen fields so the holder no longer keeps those views.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

/**
 * T is bounded to the holder type so bind and unbind can assign its package-visible fields
 * directly.
 */
public class MyInvestmentAdapter$ViewHolder$$ViewBinder<T extends MyInvestmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails if the id is absent from source, and
   * castView fails if the view is not the field's type. The quoted text names the field in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.img_invest, "field 'mImgInvest'");
    target.mImgInvest = finder.castView(view, R.id.img_invest, "field 'mImgInvest'");
    view = finder.findRequiredView(source, R.id.tv_profit_money, "field 'mTvProfitMoney'");
    target.mTvProfitMoney = finder.castView(view, R.id.tv_profit_money, "field 'mTvProfitMoney'");
    // mLlTou is declared as a LinearLayout, so the view under llTou in item_my_invest_list must be
    // a LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.llTou, "field 'mLlTou'");
    target.mLlTou = finder.castView(view, R.id.llTou, "field 'mLlTou'");
    view = finder.findRequiredView(source, R.id.img_rate, "field 'mImgRate'");
    target.mImgRate = finder.castView(view, R.id.img_rate, "field 'mImgRate'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'");
    target.mTvRate = finder.castView(view, R.id.tv_rate, "field 'mTvRate'");
    // rlLv is cast to LinearLayout as well, because that is mRlLv's declared type in the holder.
    view = finder.findRequiredView(source, R.id.rlLv, "field 'mRlLv'");
    target.mRlLv = finder.castView(view, R.id.rlLv, "field 'mRlLv'");
    view = finder.findRequiredView(source, R.id.img_profit, "field 'mImgProfit'");
    target.mImgProfit = finder.castView(view, R.id.img_profit, "field 'mImgProfit'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.mTvProfit = finder.castView(view, R.id.tv_profit, "field 'mTvProfit'");
    view = finder.findRequiredView(source, R.id.llYing, "field 'mLlYing'");
    target.mLlYing = finder.castView(view, R.id.llYing, "field 'mLlYing'");
    view = finder.findRequiredView(source, R.id.img_date, "field 'mImgDate'");
    target.mImgDate = finder.castView(view, R.id.img_date, "field 'mImgDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rlQing, "field 'mRlQing'");
    target.mRlQing = finder.castView(view, R.id.rlQing, "field 'mRlQing'");
    // These two icons are later shown, hidden and given click listeners in onBindViewHolder.
    view = finder.findRequiredView(source, R.id.invest_iv_check_contract, "field 'ivContract'");
    target.ivContract = finder.castView(view, R.id.invest_iv_check_contract, "field 'ivContract'");
    view = finder.findRequiredView(source, R.id.invest_iv_check_matching, "field 'ivCheckMatching'");
    target.ivCheckMatching = finder.castView(view, R.id.invest_iv_check_matching, "field 'ivCheckMatching'");
  }

  /**
   * Clears exactly the fields that bind assigns; a field added to one method has to be added to
   * the other.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mImgInvest = null;
    target.mTvProfitMoney = null;
    target.mLlTou = null;
    target.mImgRate = null;
    target.mTvRate = null;
    target.mRlLv = null;
    target.mImgProfit = null;
    target.mTvProfit = null;
    target.mLlYing = null;
    target.mImgDate = null;
    target.mTvTime = null;
    target.mRlQing = null;
    target.ivContract = null;
    target.ivCheckMatching = null;
  }
}
