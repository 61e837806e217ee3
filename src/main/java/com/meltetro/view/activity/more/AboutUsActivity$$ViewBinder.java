/*
 * Wires the views of an AboutUsActivity: bind looks up each required view by resource id, casts it
 * into the matching package-visible field, and routes clicks on five rows to the single
 * target.onClick(View), which tells the rows apart by id. findRequiredView throws when an id is
 * absent from the source, so the layout must hold all nine ids before bind returns. unbind clears
 * only the four view fields, and the click listeners stay on their views.
 */
package com.meltetro.view.activity.more;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.about_us_tv_official_website, "field 'tvOfficialWebsite'");
    target.tvOfficialWebsite = finder.castView(view, R.id.about_us_tv_official_website, "field 'tvOfficialWebsite'");
    view = finder.findRequiredView(source, R.id.about_us_tv_we_chat, "field 'tvWeChat'");
    target.tvWeChat = finder.castView(view, R.id.about_us_tv_we_chat, "field 'tvWeChat'");
    view = finder.findRequiredView(source, R.id.about_us_tv_sina, "field 'tvSina'");
    target.tvSina = finder.castView(view, R.id.about_us_tv_sina, "field 'tvSina'");
    view = finder.findRequiredView(source, R.id.rl_officialWebsite, "method 'onClick'");
    // DebouncingOnClickListener hands each accepted click to doClick, and the same target.onClick
    // handles all five rows, so a new row also needs a new case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_xinlang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.companyAddress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_joinUs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views, so any later use of these
   * fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvOfficialWebsite = null;
    target.tvWeChat = null;
    target.tvSina = null;
  }
}
