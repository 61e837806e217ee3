/*
 * Binds the views of the withdraw screen into the matching fields of WithdrawActivity and clears
 * them again on unbind. For the confirm button, the bank-card row and the province label, it also
 * attaches a debounced click listener that hands the tapped view to the activity's single onClick,
 * which then tells the three apart. Every lookup is required, so the layout must contain every id
 * listed here.
 */
package com.meltetro.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvenor.views.ClearEditText;
import com.meltetro.R;
import com.meltetro.view.view.TitleView;

/**
 * The type parameter lets the same binder fill an instance of WithdrawActivity or of any subclass,
 * since it only touches fields declared there.
 */
public class WithdrawActivity$$ViewBinder<T extends com.meltetro.view.activity.my.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is handled in two steps: it is looked up by id, then cast to the field's type. The
   * quoted description is the text ButterKnife puts in its error when the id is missing from the
   * layout or the view has a different type, so binding stops at the first mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TitleView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.img_bank_icon, "field 'mImgBankIcon'");
    target.mImgBankIcon = (ImageView) finder.castView(view, R.id.img_bank_icon, "field 'mImgBankIcon'");
    view = finder.findRequiredView(source, R.id.ce_bank_name, "field 'tvBankName'");
    target.tvBankName = (TextView) finder.castView(view, R.id.ce_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.ce_bank_card, "field 'mCeBankCard'");
    target.mCeBankCard = (TextView) finder.castView(view, R.id.ce_bank_card, "field 'mCeBankCard'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = (TextView) finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.ce_withdraw_money, "field 'etWithdrawMoney'");
    target.etWithdrawMoney = (ClearEditText) finder.castView(view, R.id.ce_withdraw_money, "field 'etWithdrawMoney'");
    view = finder.findRequiredView(source, R.id.tv_account_money, "field 'mTvAccountMoney'");
    target.mTvAccountMoney = (TextView) finder.castView(view, R.id.tv_account_money, "field 'mTvAccountMoney'");
    view = finder.findRequiredView(source, R.id.tv_may_money, "field 'mTvMayMoney'");
    target.mTvMayMoney = (TextView) finder.castView(view, R.id.tv_may_money, "field 'mTvMayMoney'");
    // The button needs both a field and a handler, so the local view is reused for the listener.
    // This attaches the listener to the same instance that was stored in mBtConfirm.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    // DebouncingOnClickListener drops any further taps that arrive before the current one has
    // finished. A quick double tap on confirm therefore calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // All three listeners call the same onClick with the tapped view, and onClick branches
          // on which field that view equals.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.withdraw_rl_select_bank, "field 'rlSelectBank' and method 'onClick'");
    target.rlSelectBank = (RelativeLayout) finder.castView(view, R.id.withdraw_rl_select_bank, "field 'rlSelectBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.withdraw_tv_bank_card, "field 'tvBankCard'");
    target.tvBankCard = (TextView) finder.castView(view, R.id.withdraw_tv_bank_card, "field 'tvBankCard'");
    view = finder.findRequiredView(source, R.id.withdraw_tv_max_money, "field 'tvMaxMoney'");
    target.tvMaxMoney = (TextView) finder.castView(view, R.id.withdraw_tv_max_money, "field 'tvMaxMoney'");
    // Only the province label gets a listener; its parent row rlSelectProvince, bound below, is
    // not clickable through this binder.
    view = finder.findRequiredView(source, R.id.withdraw_select_tv_province, "field 'tvSelectProvince' and method 'onClick'");
    target.tvSelectProvince = (TextView) finder.castView(view, R.id.withdraw_select_tv_province, "field 'tvSelectProvince'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.withdraw_select_province, "field 'tvProvince'");
    target.tvProvince = (TextView) finder.castView(view, R.id.withdraw_select_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.withdraw_rl_select_province, "field 'rlSelectProvince'");
    target.rlSelectProvince = (RelativeLayout) finder.castView(view, R.id.withdraw_rl_select_province, "field 'rlSelectProvince'");
  }

  /**
   * Sets the same sixteen fields to null so the activity stops holding the views after unbinding.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTvMore = null;
    target.mImgBankIcon = null;
    target.tvBankName = null;
    target.mCeBankCard = null;
    target.mTvUnit = null;
    target.etWithdrawMoney = null;
    target.mTvAccountMoney = null;
    target.mTvMayMoney = null;
    target.mBtConfirm = null;
    target.rlSelectBank = null;
    target.tvBankCard = null;
    target.tvMaxMoney = null;
    target.tvSelectProvince = null;
    target.tvProvince = null;
    target.rlSelectProvince = null;
  }
}
