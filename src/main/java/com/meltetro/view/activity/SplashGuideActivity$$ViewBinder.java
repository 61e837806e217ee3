/*
 * Binds SplashGuideActivity's three indicator ImageViews to their layout views by id, failing when
 * any is missing, and nulls them again on unbind.
 */
package com.meltetro.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class SplashGuideActivity$$ViewBinder<T extends SplashGuideActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // These must be bound before checkFirstOpen runs, because it copies the three references into
    // its indicator list.
    target.icFirst = finder.castView(
        finder.findRequiredView(source, R.id.splash_ic_first, "field 'icFirst'"),
        R.id.splash_ic_first, "field 'icFirst'");
    target.icSecond = finder.castView(
        finder.findRequiredView(source, R.id.splash_ic_second, "field 'icSecond'"),
        R.id.splash_ic_second, "field 'icSecond'");
    target.icThird = finder.castView(
        finder.findRequiredView(source, R.id.splash_ic_third, "field 'icThird'"),
        R.id.splash_ic_third, "field 'icThird'");
  }

  @Override
  public void unbind(T target) {
    target.icFirst = null;
    target.icSecond = null;
    target.icThird = null;
  }

}
