/*
 * Binds RechargeActivity's title bar, amount input and unit label to their views in the layout.
 * Debounced taps on the confirm button go to the activity's onClick. unbind clears the three view
 * fields so the activity stops holding them.
 */
package com.meltetro.view.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvenor.views.ClearEditText;
import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ce_recharge, "field 'etRecharge'");
    target.etRecharge = finder.castView(view, R.id.ce_recharge, "field 'etRecharge'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    // The confirm button is looked up only to attach the listener; no field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.etRecharge = null;
    target.mTvUnit = null;
  }
}
