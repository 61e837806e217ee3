/*
 * Wires a ServiceTelActivity: the title, dial button and phone text view are required views cast
 * into their fields, and a tap on the dial button calls the target's no-argument onClick through a
 * debouncing listener. unbind nulls the three fields but leaves the listener on the button.
 */
package com.meltetro.view.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class ServiceTelActivity$$ViewBinder<T extends ServiceTelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // One lookup serves both the field and the listener, so the button is cast into mBtnDial
    // before its click handler is attached.
    view = finder.findRequiredView(source, R.id.btn_dial, "field 'mBtnDial' and method 'onClick'");
    target.mBtnDial = finder.castView(view, R.id.btn_dial, "field 'mBtnDial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.service_tel_tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.service_tel_tv_phone, "field 'tvPhone'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBtnDial = null;
    target.tvPhone = null;
  }
}
