/*
 * Fills the seventeen view fields of the detail screen by looking up each id in the source and
 * casting the view to the field's declared type, then clears every one of them on unbind. Each
 * lookup is required, so a layout lacking any of these ids stops binding at that point with an
 * error naming the field. The single local view variable is reused for every lookup.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class AssignmentDetailActivity$$ViewBinder<T extends com.meltetro.view.activity.my.AssignmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView returns the type of the field being assigned, so a view of a different class under
    // this id fails here rather than later at use.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // assignment_detail_rate and assignment_detail_tv_rate are distinct ids bound to distinct
    // fields; total_money and tv_total_money below are paired the same way.
    view = finder.findRequiredView(source, R.id.assignment_detail_rate, "field 'assignmentDetailRate'");
    target.assignmentDetailRate = finder.castView(view, R.id.assignment_detail_rate, "field 'assignmentDetailRate'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.assignment_detail_tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.assignment_detail_tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_left_limit, "field 'tvLeftLimit'");
    target.tvLeftLimit = finder.castView(view, R.id.assignment_detail_tv_left_limit, "field 'tvLeftLimit'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.assignment_detail_tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_worth, "field 'tvWorth'");
    target.tvWorth = finder.castView(view, R.id.assignment_detail_tv_worth, "field 'tvWorth'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.assignment_detail_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.assignment_detail_total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.assignment_detail_total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.assignment_detail_tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_publish_time, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.assignment_detail_tv_publish_time, "field 'tvPublishTime'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.assignment_detail_tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_left_time, "field 'tvLeftTime'");
    target.tvLeftTime = finder.castView(view, R.id.assignment_detail_tv_left_time, "field 'tvLeftTime'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_repayment_type, "field 'tvRepaymentType'");
    target.tvRepaymentType = finder.castView(view, R.id.assignment_detail_tv_repayment_type, "field 'tvRepaymentType'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_interest, "field 'tvInterest'");
    target.tvInterest = finder.castView(view, R.id.assignment_detail_tv_interest, "field 'tvInterest'");
    view = finder.findRequiredView(source, R.id.assignment_detail_tv_check_more_detail, "field 'tvCheckMoreDetail'");
    target.tvCheckMoreDetail = finder.castView(view, R.id.assignment_detail_tv_check_more_detail, "field 'tvCheckMoreDetail'");
    // The last lookup binds the buy button. The order of lookups has no effect on the result,
    // since each id is resolved on its own.
    view = finder.findRequiredView(source, R.id.assignment_detail_bt_buy, "field 'btBuy'");
    target.btBuy = finder.castView(view, R.id.assignment_detail_bt_buy, "field 'btBuy'");
  }

  @Override
  public void unbind(T target) {
    // Resetting mirrors bind one field for one field; a field added to bind needs a matching line
    // here, or the activity keeps that view after unbind.
    target.title = null;
    target.assignmentDetailRate = null;
    target.tvRate = null;
    target.tvPrice = null;
    target.tvLeftLimit = null;
    target.tvLimit = null;
    target.tvWorth = null;
    target.tvName = null;
    target.totalMoney = null;
    target.tvTotalMoney = null;
    target.tvPublishTime = null;
    target.tvEndTime = null;
    target.tvLeftTime = null;
    target.tvRepaymentType = null;
    target.tvInterest = null;
    target.tvCheckMoreDetail = null;
    target.btBuy = null;
  }
}
