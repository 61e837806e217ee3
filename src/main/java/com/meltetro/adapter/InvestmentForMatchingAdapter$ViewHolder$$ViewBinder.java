/*
 * Connects the seven views of an investment-matching row holder to the views in its layout, and
 * releases them again. bind looks up each view by id, fails if one is missing, and casts it into
 * the holder field. unbind nulls the same fields. The bind lines and the unbind lines must stay
 * paired for each field.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class InvestmentForMatchingAdapter$ViewHolder$$ViewBinder<T extends InvestmentForMatchingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.matching_tv_title, "field 'tvTitle'"), R.id.matching_tv_title, "field 'tvTitle'");
		target.tvOrderNo = finder.castView(finder.findRequiredView(source, R.id.matching_tv_order_no, "field 'tvOrderNo'"), R.id.matching_tv_order_no, "field 'tvOrderNo'");
		// tvCheck is the only view that gets a click listener later, in bindMatching, so its id
		// must point to a view the user can tap.
		target.tvCheck = finder.castView(finder.findRequiredView(source, R.id.matching_tv_check, "field 'tvCheck'"), R.id.matching_tv_check, "field 'tvCheck'");
		target.tvName = finder.castView(finder.findRequiredView(source, R.id.matching_tv_name, "field 'tvName'"), R.id.matching_tv_name, "field 'tvName'");
		target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.matching_tv_money, "field 'tvMoney'"), R.id.matching_tv_money, "field 'tvMoney'");
		target.tvPercent = finder.castView(finder.findRequiredView(source, R.id.matching_tv_percent, "field 'tvPercent'"), R.id.matching_tv_percent, "field 'tvPercent'");
		target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.matching_tv_status, "field 'tvStatus'"), R.id.matching_tv_status, "field 'tvStatus'");
	}
	
	@Override
	public void unbind(T target) {
		// Clearing these fields stops the holder from holding on to the view tree after it is
		// unbound.
		target.tvTitle = null;
		target.tvOrderNo = null;
		target.tvCheck = null;
		target.tvName = null;
		target.tvMoney = null;
		target.tvPercent = null;
		target.tvStatus = null;
	}
}
