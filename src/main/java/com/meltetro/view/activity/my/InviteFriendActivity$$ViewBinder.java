/*
 * Binds InviteFriendActivity's title bar, scroll indicator and view pager fields to the views with
 * the matching resource ids, and clears the same fields on unbind. Every lookup is required, so
 * bind must run after the layout is set and fails when an id is absent. The quoted field name is
 * used in that failure message.
 */
package com.meltetro.view.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class InviteFriendActivity$$ViewBinder<T extends com.meltetro.view.activity.my.InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.invite_scroll_indicator, "field 'scrollIndicator'");
    target.scrollIndicator = finder.castView(view, R.id.invite_scroll_indicator, "field 'scrollIndicator'");
    view = finder.findRequiredView(source, R.id.invite_friend_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.invite_friend_viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.scrollIndicator = null;
    target.viewpager = null;
  }
}
