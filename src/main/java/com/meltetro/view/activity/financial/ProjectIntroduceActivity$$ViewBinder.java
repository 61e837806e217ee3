/*
 * Connects the title and the two text view fields of the project introduction screen to their
 * layout views, and clears them on unbind.
 */
package com.meltetro.view.activity.financial;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class ProjectIntroduceActivity$$ViewBinder<T extends com.meltetro.view.activity.financial.ProjectIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is absent from the layout, and castView casts the found view
    // to the type of its field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.product_introduce_tv_capital_use, "field 'tvCapitalUse'");
    target.tvCapitalUse = finder.castView(view, R.id.product_introduce_tv_capital_use, "field 'tvCapitalUse'");
    view = finder.findRequiredView(source, R.id.product_introduce_tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.product_introduce_tv_describe, "field 'tvDescribe'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the screen drop its references to the views.
    target.title = null;
    target.tvCapitalUse = null;
    target.tvDescribe = null;
  }
}
