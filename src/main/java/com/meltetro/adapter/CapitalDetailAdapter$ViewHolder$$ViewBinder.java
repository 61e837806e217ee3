/*
 * Connects the text views of a fund-detail row holder to the views in its inflated layout, and
 * disconnects them again. When the holder's constructor calls ButterKnife.bind, ButterKnife looks
 * up this class by name and calls bind. bind finds each required view by resource id and casts it
 * into the matching holder field. unbind sets the same five fields back to null.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

/**
 * 描述：butterknife的绑定类
 */
public class CapitalDetailAdapter$ViewHolder$$ViewBinder<T extends CapitalDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description if the id is missing from the
		// row layout, so a renamed layout id shows up when the row is bound.
		target.mCapitalTvTitle = finder.castView(finder.findRequiredView(source, R.id.capital_tv_title, "field 'mCapitalTvTitle'"), R.id.capital_tv_title, "field 'mCapitalTvTitle'");
		target.mCapitalTvBalance = finder.castView(finder.findRequiredView(source, R.id.capital_tv_balance, "field 'mCapitalTvBalance'"), R.id.capital_tv_balance, "field 'mCapitalTvBalance'");
		target.mCapitalTvTime = finder.castView(finder.findRequiredView(source, R.id.capital_tv_time, "field 'mCapitalTvTime'"), R.id.capital_tv_time, "field 'mCapitalTvTime'");
		target.mCapitalTvType = finder.castView(finder.findRequiredView(source, R.id.capital_tv_type, "field 'mCapitalTvType'"), R.id.capital_tv_type, "field 'mCapitalTvType'");
		target.mCapitalTvTypeDetail = finder.castView(finder.findRequiredView(source, R.id.capital_tv_type_detail, "field 'mCapitalTvTypeDetail'"), R.id.capital_tv_type_detail, "field 'mCapitalTvTypeDetail'");
	}
	
	@Override
	public void unbind(T target) {
		// unbind must clear every field that bind assigns. A new holder field needs a line in both
		// methods.
		target.mCapitalTvTitle = null;
		target.mCapitalTvBalance = null;
		target.mCapitalTvTime = null;
		target.mCapitalTvType = null;
		target.mCapitalTvTypeDetail = null;
	}
}
