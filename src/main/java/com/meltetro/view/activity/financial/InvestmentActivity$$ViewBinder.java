/*
 * Fills InvestmentActivity's view fields from its layout and connects six of those views to the
 * activity's single onClick handler. bind looks up each id through the Finder, casts the view to
 * the field's type and stores it on the target. unbind clears exactly the fields that bind set, so
 * it is meant to run after bind, once the views are no longer wanted. The field names written here
 * must match non-private fields of InvestmentActivity, because they are assigned directly from
 * this class in the same package.
 */
package com.meltetro.view.activity.financial;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvenor.views.ClearEditText;
import com.meltetro.R;
import com.meltetro.view.view.TitleView;

/**
 * Generic over InvestmentActivity and its subclasses, so one binder serves any of them; it works
 * only through the target's package-visible fields and its onClick method.
 */
public class InvestmentActivity$$ViewBinder<T extends InvestmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in field order. If a required id is missing from the layout, findRequiredView
   * throws, and every field after that point stays unassigned. When bound through
   * ButterKnife.bind(activity), source is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup. The quoted description is used only in the error
    // raised when the id is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.investment_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.investment_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.investment_year_rate, "field 'tvYearRateAlert'");
    target.tvYearRateAlert = finder.castView(view, R.id.investment_year_rate, "field 'tvYearRateAlert'");
    view = finder.findRequiredView(source, R.id.investment_tv_year_rate, "field 'tvYearRate'");
    target.tvYearRate = finder.castView(view, R.id.investment_tv_year_rate, "field 'tvYearRate'");
    view = finder.findRequiredView(source, R.id.investment_tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.investment_tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.investment_tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.investment_tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.investment_tv_available_balance, "field 'tvAvailableBalance'");
    target.tvAvailableBalance = finder.castView(view, R.id.investment_tv_available_balance, "field 'tvAvailableBalance'");
    // The description names both a field and a method because this view also gets a click
    // listener. The single lookup serves both the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.investment_tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = finder.castView(view, R.id.investment_tv_recharge, "field 'tvRecharge'");
    // Every clickable view routes to the same target.onClick, which tells views apart by comparing
    // them with the bound fields. The field is assigned before the listener is set, so a click can
    // never arrive while its field is still null. The debouncing listener ignores taps that follow
    // each other too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.investment_et_bid_money, "field 'etBidMoney'");
    target.etBidMoney = finder.castView(view, R.id.investment_et_bid_money, "field 'etBidMoney'");
    view = finder.findRequiredView(source, R.id.investment_tv_bid_money, "field 'tvBidMoney'");
    target.tvBidMoney = finder.castView(view, R.id.investment_tv_bid_money, "field 'tvBidMoney'");
    view = finder.findRequiredView(source, R.id.investment_tv_all_made, "field 'tvAllMade' and method 'onClick'");
    target.tvAllMade = finder.castView(view, R.id.investment_tv_all_made, "field 'tvAllMade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.investment_tv_select_coupon, "field 'tvSelectCoupon'");
    target.tvSelectCoupon = finder.castView(view, R.id.investment_tv_select_coupon, "field 'tvSelectCoupon'");
    view = finder.findRequiredView(source, R.id.investment_rl_select_coupon, "field 'rlSelectCoupon' and method 'onClick'");
    target.rlSelectCoupon = finder.castView(view, R.id.investment_rl_select_coupon, "field 'rlSelectCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.investment_tv_red_packet, "field 'tvRedPacket'");
    target.tvRedPacket = finder.castView(view, R.id.investment_tv_red_packet, "field 'tvRedPacket'");
    view = finder.findRequiredView(source, R.id.investment_tv_bid_status, "field 'tvBidStatus'");
    target.tvBidStatus = finder.castView(view, R.id.investment_tv_bid_status, "field 'tvBidStatus'");
    // The confirm button uses the same debounced listener, so a fast double tap does not reach
    // onClick twice and cannot start two submissions.
    view = finder.findRequiredView(source, R.id.investment_bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.investment_bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.investment_rl_select_red_packet, "field 'rlSelectRedPacket' and method 'onClick'");
    target.rlSelectRedPacket = finder.castView(view, R.id.investment_rl_select_red_packet, "field 'rlSelectRedPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.investment_rl_select_experience, "field 'rlSelectExperience' and method 'onClick'");
    target.rlSelectExperience = finder.castView(view, R.id.investment_rl_select_experience, "field 'rlSelectExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.investment_tv_experience, "field 'tvExperience'");
    target.tvExperience = finder.castView(view, R.id.investment_tv_experience, "field 'tvExperience'");
    view = finder.findRequiredView(source, R.id.investment_rl_day, "field 'rlDay'");
    target.rlDay = finder.castView(view, R.id.investment_rl_day, "field 'rlDay'");
    view = finder.findRequiredView(source, R.id.investment_rl_left_money, "field 'rlLeftMoney'");
    target.rlLeftMoney = finder.castView(view, R.id.investment_rl_left_money, "field 'rlLeftMoney'");
    view = finder.findRequiredView(source, R.id.investment_tv_current_alert, "field 'tvCurrentAlert'");
    target.tvCurrentAlert = finder.castView(view, R.id.investment_tv_current_alert, "field 'tvCurrentAlert'");
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views. Any
   * code that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvTitle = null;
    target.tvYearRateAlert = null;
    target.tvYearRate = null;
    target.tvDay = null;
    target.tvLeft = null;
    target.tvAvailableBalance = null;
    target.tvRecharge = null;
    target.etBidMoney = null;
    target.tvBidMoney = null;
    target.tvAllMade = null;
    target.tvSelectCoupon = null;
    target.rlSelectCoupon = null;
    target.tvRedPacket = null;
    target.tvBidStatus = null;
    target.btConfirm = null;
    target.rlSelectRedPacket = null;
    target.rlSelectExperience = null;
    target.tvExperience = null;
    target.rlDay = null;
    target.rlLeftMoney = null;
    target.tvCurrentAlert = null;
  }
}
