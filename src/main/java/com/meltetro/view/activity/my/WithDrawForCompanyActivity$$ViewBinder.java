/*
 * Connects the withdrawal screen's layout views to the activity's fields, and routes clicks from
 * three of them to the activity's single onClick handler. bind looks up each required view by id
 * in source, casts it to the field's type and stores it on target. For the bank selector, the
 * province selector and the submit button it also attaches a click listener. unbind clears the
 * same seven fields, so it has to list every field that bind assigns.
 */
package com.meltetro.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvenor.views.ClearEditText;
import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class WithDrawForCompanyActivity$$ViewBinder<T extends WithDrawForCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.withdraw_tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.withdraw_tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.withdraw_et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.withdraw_et_money, "field 'etMoney'");
    // The same view both fills a field and gets a listener, which is why the description mentions
    // the field and the method.
    view = finder.findRequiredView(source, R.id.withdraw_tv_select_bank, "field 'tvSelectBank' and method 'onClick'");
    target.tvSelectBank = finder.castView(view, R.id.withdraw_tv_select_bank, "field 'tvSelectBank'");
    // The debouncing listener ignores clicks that arrive too soon after an earlier one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_et_bank_card, "field 'etBankCard'");
    target.etBankCard = finder.castView(view, R.id.withdraw_et_bank_card, "field 'etBankCard'");
    view = finder.findRequiredView(source, R.id.withdraw_tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = finder.castView(view, R.id.withdraw_tv_province, "field 'tvProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_bt_company, "field 'btWithDraw' and method 'onClick'");
    target.btWithDraw = finder.castView(view, R.id.withdraw_bt_company, "field 'btWithDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.tvSelectBank = null;
    target.etBankCard = null;
    target.tvProvince = null;
    target.btWithDraw = null;
  }
}
