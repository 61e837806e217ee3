/*
 * Connects the title view and the image view found by id in the source to the activity's fields,
 * and nulls both on unbind so the activity no longer holds them.
 */
package com.meltetro.view.activity.more;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class WeiXinActivity$$ViewBinder<T extends com.meltetro.view.activity.more.WeiXinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.img_weixin, "field 'mImgWeixin'");
    target.mImgWeixin = finder.castView(view, R.id.img_weixin, "field 'mImgWeixin'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mImgWeixin = null;
  }
}
