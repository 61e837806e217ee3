/*
 * Binds the six views of an experience list row to the matching MyExperienceAdapter.ViewHolder
 * fields, and clears them again. bind finds each view by id in source through the ButterKnife
 * finder and casts it to the field's type, with a RelativeLayout for the background and TextViews
 * for the rest. unbind nulls the same six fields.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class MyExperienceAdapter$ViewHolder$$ViewBinder<T extends MyExperienceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears only in the error raised when a required id is missing from
    // the inflated row.
    view = finder.findRequiredView(source, R.id.tv_experience_title, "field 'mTvExperienceTitle'");
    target.mTvExperienceTitle = finder.castView(view, R.id.tv_experience_title, "field 'mTvExperienceTitle'");
    view = finder.findRequiredView(source, R.id.tv_experience_content, "field 'mTvExperienceContent'");
    target.mTvExperienceContent = finder.castView(view, R.id.tv_experience_content, "field 'mTvExperienceContent'");
    view = finder.findRequiredView(source, R.id.tv_experience_interest, "field 'mTvExperienceInterest'");
    target.mTvExperienceInterest = finder.castView(view, R.id.tv_experience_interest, "field 'mTvExperienceInterest'");
    view = finder.findRequiredView(source, R.id.tv_experience_money, "field 'mTvExperienceMoney'");
    target.mTvExperienceMoney = finder.castView(view, R.id.tv_experience_money, "field 'mTvExperienceMoney'");
    view = finder.findRequiredView(source, R.id.tv_experience_unit, "field 'mTvExperienceUnit'");
    target.mTvExperienceUnit = finder.castView(view, R.id.tv_experience_unit, "field 'mTvExperienceUnit'");
    view = finder.findRequiredView(source, R.id.coupons_relative_bg, "field 'mCouponsRelativeBg'");
    target.mCouponsRelativeBg = finder.castView(view, R.id.coupons_relative_bg, "field 'mCouponsRelativeBg'");
  }

  /**
   * After this the holder's view fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvExperienceTitle = null;
    target.mTvExperienceContent = null;
    target.mTvExperienceInterest = null;
    target.mTvExperienceMoney = null;
    target.mTvExperienceUnit = null;
    target.mCouponsRelativeBg = null;
  }
}
