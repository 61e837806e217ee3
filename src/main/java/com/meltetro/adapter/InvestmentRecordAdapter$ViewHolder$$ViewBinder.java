/*
 * Connects the name, time and amount views of an investment-record row holder to its layout, and
 * clears them in unbind. Each view is looked up by id, fails if absent, and is cast into its
 * field.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class InvestmentRecordAdapter$ViewHolder$$ViewBinder<T extends InvestmentRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // These three ids must exist in the investment record row layout, or binding the first row
        // fails.
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.investment_record_tv_name, "field 'tvName'"), R.id.investment_record_tv_name, "field 'tvName'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.investment_record_tv_time, "field 'tvTime'"), R.id.investment_record_tv_time, "field 'tvTime'");
        target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.investment_record_tv_money, "field 'tvMoney'"), R.id.investment_record_tv_money, "field 'tvMoney'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvTime = null;
        target.tvMoney = null;
    }
}
