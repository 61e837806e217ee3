/*
 * Connects the name and time views of an invite-record row holder and clears them in unbind. It
 * reuses the ids from the investment record layout, so the invite row layout must declare views
 * with those same two ids.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

/**
 * 描述：butterknife的绑定类
 */
public class InviteRecordAdapter$ViewHolder$$ViewBinder<T extends InviteRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field name, which points to the
        // layout that needs fixing.
        target.mInvestmentRecordTvName = finder.castView(finder.findRequiredView(source, R.id.investment_record_tv_name, "field 'mInvestmentRecordTvName'"), R.id.investment_record_tv_name, "field 'mInvestmentRecordTvName'");
        target.mInvestmentRecordTvTime = finder.castView(finder.findRequiredView(source, R.id.investment_record_tv_time, "field 'mInvestmentRecordTvTime'"), R.id.investment_record_tv_time, "field 'mInvestmentRecordTvTime'");
    }

    @Override
    public void unbind(T target) {
        target.mInvestmentRecordTvName = null;
        target.mInvestmentRecordTvTime = null;
    }
}
