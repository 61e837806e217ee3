/*
 * Binds the seven views of a coupon list row to the matching MyCouponAdapter.ViewHolder fields,
 * and clears them again. bind finds each view by id in source through the ButterKnife finder and
 * casts it to the field's type, including a RelativeLayout for the background and an ImageView for
 * the status mark. unbind nulls the same seven fields.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class MyCouponAdapter$ViewHolder$$ViewBinder<T extends MyCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears only in the error raised when a required id is missing from
    // the inflated row.
    view = finder.findRequiredView(source, R.id.tv_coupons_title, "field 'mTvCouponsTitle'");
    target.mTvCouponsTitle = finder.castView(view, R.id.tv_coupons_title, "field 'mTvCouponsTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupons_content, "field 'mTvCouponsContent'");
    target.mTvCouponsContent = finder.castView(view, R.id.tv_coupons_content, "field 'mTvCouponsContent'");
    view = finder.findRequiredView(source, R.id.tv_coupons_unit, "field 'mTvCouponsUnit'");
    target.mTvCouponsUnit = finder.castView(view, R.id.tv_coupons_unit, "field 'mTvCouponsUnit'");
    view = finder.findRequiredView(source, R.id.tv_coupons_reta, "field 'mTvCouponsReta'");
    target.mTvCouponsReta = finder.castView(view, R.id.tv_coupons_reta, "field 'mTvCouponsReta'");
    view = finder.findRequiredView(source, R.id.tv_coupons_money, "field 'mTvCouponsMoney'");
    target.mTvCouponsMoney = finder.castView(view, R.id.tv_coupons_money, "field 'mTvCouponsMoney'");
    view = finder.findRequiredView(source, R.id.coupons_relative_bg, "field 'mCouponsRelativeBg'");
    target.mCouponsRelativeBg = finder.castView(view, R.id.coupons_relative_bg, "field 'mCouponsRelativeBg'");
    view = finder.findRequiredView(source, R.id.coupon_iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.coupon_iv_status, "field 'ivStatus'");
  }

  /**
   * After this the holder's view fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvCouponsTitle = null;
    target.mTvCouponsContent = null;
    target.mTvCouponsUnit = null;
    target.mTvCouponsReta = null;
    target.mTvCouponsMoney = null;
    target.mCouponsRelativeBg = null;
    target.ivStatus = null;
  }
}
