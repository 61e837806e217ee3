/*
 * Attaches the settings screen's views to the activity's fields, and clears those fields again
 * when unbound. bind looks up each view by resource id inside source through the Finder and casts
 * it to the type of the matching field. It also gives the six tappable views a listener that
 * forwards every tap to the one target.onClick dispatcher. unbind nulls the same seventeen fields.
 * bind must run after the layout has been inflated and before any of these fields is read.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

/**
 * The bound type is SettingCenterActivity or a subclass, so the binder can assign the activity's
 * package-private fields directly from the same package.
 */
public class SettingCenterActivity$$ViewBinder<T extends SettingCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener call attaches to
   * the view found just before it. findRequiredView fails instead of returning null when the id is
   * absent from source, and the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_email_authentication, "field 'mTvEmailAuthentication'");
    target.mTvEmailAuthentication = finder.castView(view, R.id.tv_email_authentication, "field 'mTvEmailAuthentication'");
    // The description names both the field and the onClick method because this view gets a field
    // assignment and also a click listener.
    view = finder.findRequiredView(source, R.id.rl_email_authentication, "field 'mRlEmailAuthentication' and method 'onClick'");
    target.mRlEmailAuthentication = finder.castView(view, R.id.rl_email_authentication, "field 'mRlEmailAuthentication'");
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so a double tap does not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_pass, "field 'mTvLoginPass'");
    target.mTvLoginPass = finder.castView(view, R.id.tv_login_pass, "field 'mTvLoginPass'");
    view = finder.findRequiredView(source, R.id.tv_login_pass_authentication, "field 'mTvLoginPassAuthentication'");
    target.mTvLoginPassAuthentication = finder.castView(view, R.id.tv_login_pass_authentication, "field 'mTvLoginPassAuthentication'");
    view = finder.findRequiredView(source, R.id.rl_login_pass_authentication, "field 'mRlLoginPassAuthentication' and method 'onClick'");
    target.mRlLoginPassAuthentication = finder.castView(view, R.id.rl_login_pass_authentication, "field 'mRlLoginPassAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_deal_pass, "field 'mTvDealPass'");
    target.mTvDealPass = finder.castView(view, R.id.tv_deal_pass, "field 'mTvDealPass'");
    view = finder.findRequiredView(source, R.id.tv_deal_pass_authentication, "field 'mTvDealPassAuthentication'");
    target.mTvDealPassAuthentication = finder.castView(view, R.id.tv_deal_pass_authentication, "field 'mTvDealPassAuthentication'");
    view = finder.findRequiredView(source, R.id.rl_deal_pass_authentication, "field 'mRlDealPassAuthentication' and method 'onClick'");
    target.mRlDealPassAuthentication = finder.castView(view, R.id.rl_deal_pass_authentication, "field 'mRlDealPassAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit_login, "field 'mBtnExitLogin' and method 'onClick'");
    target.mBtnExitLogin = finder.castView(view, R.id.btn_exit_login, "field 'mBtnExitLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh layout and the switch get no listener here: the activity registers its refresh
    // listener itself, and the switch is only changed in code.
    view = finder.findRequiredView(source, R.id.swipe_view, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.swipe_view, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.switch_view, "field 'switchView'");
    target.switchView = finder.castView(view, R.id.switch_view, "field 'switchView'");
    // The gesture text and the gesture row both forward to onClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.setting_center_tv_alter_gesture, "field 'tvAlterGesture' and method 'onClick'");
    target.tvAlterGesture = finder.castView(view, R.id.setting_center_tv_alter_gesture, "field 'tvAlterGesture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_center_rl_gesture, "field 'rlGesture' and method 'onClick'");
    target.rlGesture = finder.castView(view, R.id.setting_center_rl_gesture, "field 'rlGesture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views after unbinding.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTvUsername = null;
    target.mTvPhoneNumber = null;
    target.mTvEmail = null;
    target.mTvEmailAuthentication = null;
    target.mRlEmailAuthentication = null;
    target.mTvLoginPass = null;
    target.mTvLoginPassAuthentication = null;
    target.mRlLoginPassAuthentication = null;
    target.mTvDealPass = null;
    target.mTvDealPassAuthentication = null;
    target.mRlDealPassAuthentication = null;
    target.mBtnExitLogin = null;
    target.refresh = null;
    target.switchView = null;
    target.tvAlterGesture = null;
    target.rlGesture = null;
  }
}
