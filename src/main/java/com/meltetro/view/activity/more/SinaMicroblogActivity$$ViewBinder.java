/*
 * Binds a SinaMicroblogActivity's title and its img_sina image view into mTitle and mImgSina,
 * failing in findRequiredView if either id is missing. No click listeners are attached here, and
 * unbind clears both fields.
 */
package com.meltetro.view.activity.more;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class SinaMicroblogActivity$$ViewBinder<T extends SinaMicroblogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.img_sina, "field 'mImgSina'");
    target.mImgSina = finder.castView(view, R.id.img_sina, "field 'mImgSina'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mImgSina = null;
  }
}
