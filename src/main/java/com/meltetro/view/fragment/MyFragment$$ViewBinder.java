/*
 * Connects MyFragment's annotated view fields and its shared click handler to an inflated layout,
 * and later lets go of them. bind receives a Finder, the fragment as target and a source to
 * search. For each id it finds the required view, casts it to the field's type, stores it on the
 * target and, for clickable rows, attaches a listener that forwards to target.onClick. unbind
 * clears the same fields, so bind must run before any field is read and unbind after the view is
 * gone.
 */
package com.meltetro.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

/**
 * T is bounded by MyFragment so the field writes and onClick calls compile against the fragment's
 * package-private members, which also requires this class to sit in the same package.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Looks views up in field declaration order, reusing one local for the current view.
   * findRequiredView fails the whole bind when an id is missing from the layout, and the quoted
   * text, for example "field 'mTitle'", names the member in that failure. A layout that drops an
   * id therefore fails at bind time instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView checks the found view against the declared field type; if R.id.title held something
    // other than a TitleView, the bind would fail here with the same description.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_accumulated, "field 'mTvAccumulated'");
    target.mTvAccumulated = finder.castView(view, R.id.tv_accumulated, "field 'mTvAccumulated'");
    view = finder.findRequiredView(source, R.id.tv_accumulated_income, "field 'mTvAccumulatedIncome'");
    target.mTvAccumulatedIncome = finder.castView(view, R.id.tv_accumulated_income, "field 'mTvAccumulatedIncome'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_total_assets, "field 'mTvTotalAssets'");
    target.mTvTotalAssets = finder.castView(view, R.id.tv_total_assets, "field 'mTvTotalAssets'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'mTvAccountBalance'");
    target.mTvAccountBalance = finder.castView(view, R.id.tv_account_balance, "field 'mTvAccountBalance'");
    // For a view that is both a field and a click target, the lookup description names both, while
    // castView names only the field, since only the cast concerns the field's type.
    view = finder.findRequiredView(source, R.id.ll_recharge_my, "field 'mLlRechargeMy' and method 'onClick'");
    target.mLlRechargeMy = finder.castView(view, R.id.ll_recharge_my, "field 'mLlRechargeMy'");
    // The listener goes on the local view, the same object just stored in mLlRechargeMy. Every
    // clickable row gets its own listener, and all of them funnel into the single target.onClick,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on
      // the main thread, and that flag is shared by all such listeners, so a quick second tap,
      // even on another row, opens nothing more.
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdraw_my, "field 'mLlWithdrawMy' and method 'onClick'");
    target.mLlWithdrawMy = finder.castView(view, R.id.ll_withdraw_my, "field 'mLlWithdrawMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_investment, "field 'mRlMyInvestment' and method 'onClick'");
    target.mRlMyInvestment = finder.castView(view, R.id.rl_my_investment, "field 'mRlMyInvestment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_bank_manage, "field 'mRlMyBankManage' and method 'onClick'");
    target.mRlMyBankManage = finder.castView(view, R.id.rl_my_bank_manage, "field 'mRlMyBankManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_capital_subsidiary, "field 'mRlMyCapitalSubsidiary' and method 'onClick'");
    target.mRlMyCapitalSubsidiary = finder.castView(view, R.id.rl_my_capital_subsidiary, "field 'mRlMyCapitalSubsidiary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_automatic_bid, "field 'mRlMyAutomaticBid' and method 'onClick'");
    target.mRlMyAutomaticBid = finder.castView(view, R.id.rl_my_automatic_bid, "field 'mRlMyAutomaticBid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_assignment_debt, "field 'mRlMyAssignmentDebt' and method 'onClick'");
    target.mRlMyAssignmentDebt = finder.castView(view, R.id.rl_my_assignment_debt, "field 'mRlMyAssignmentDebt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_red_packets, "field 'mRlMyRedPackets' and method 'onClick'");
    target.mRlMyRedPackets = finder.castView(view, R.id.rl_my_red_packets, "field 'mRlMyRedPackets'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_red_coupon, "field 'mRlMyRedCoupon' and method 'onClick'");
    target.mRlMyRedCoupon = finder.castView(view, R.id.rl_my_red_coupon, "field 'mRlMyRedCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_experience, "field 'mRlMyExperience' and method 'onClick'");
    target.mRlMyExperience = finder.castView(view, R.id.rl_my_experience, "field 'mRlMyExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_integral, "field 'mRlMyIntegral' and method 'onClick'");
    target.mRlMyIntegral = finder.castView(view, R.id.rl_my_integral, "field 'mRlMyIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_invite_friends, "field 'mRlMyInviteFriends' and method 'onClick'");
    target.mRlMyInviteFriends = finder.castView(view, R.id.rl_my_invite_friends, "field 'mRlMyInviteFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_message_center, "field 'mRlMyMessageCenter' and method 'onClick'");
    target.mRlMyMessageCenter = finder.castView(view, R.id.rl_my_message_center, "field 'mRlMyMessageCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
    // refresh is read by MyFragment's stopRefreshing and onPause, and both check it for null,
    // which is the value unbind leaves behind.
    view = finder.findRequiredView(source, R.id.swipe_view, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.swipe_view, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.message_center_iv_alter, "field 'mMessageCenterIvAlter'");
    target.mMessageCenterIvAlter = finder.castView(view, R.id.message_center_iv_alter, "field 'mMessageCenterIvAlter'");
    // rl_my_other has no field in MyFragment, only a click target, so it is looked up for the
    // listener and never stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_my_other, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view13) {
        target.onClick(view13);
      }
    });
  }

  /**
   * Sets every bound field back to null so the fragment no longer holds views after its view is
   * destroyed. Listeners are not removed; they go with the views. Any field read after this, such
   * as refresh in a late network callback, must be checked for null.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTvAccumulated = null;
    target.mTvAccumulatedIncome = null;
    target.mTvUnit = null;
    target.mTvTotal = null;
    target.mTvTotalAssets = null;
    target.mTvAccount = null;
    target.mTvAccountBalance = null;
    target.mLlRechargeMy = null;
    target.mLlWithdrawMy = null;
    target.mRlMyInvestment = null;
    target.mRlMyBankManage = null;
    target.mRlMyCapitalSubsidiary = null;
    target.mRlMyAutomaticBid = null;
    target.mRlMyAssignmentDebt = null;
    target.mRlMyRedPackets = null;
    target.mRlMyRedCoupon = null;
    target.mRlMyExperience = null;
    target.mRlMyIntegral = null;
    target.mRlMyInviteFriends = null;
    target.mRlMyMessageCenter = null;
    target.refresh = null;
    target.mMessageCenterIvAlter = null;
  }
}
