/*
 * Binds ThirdPartyWebView's web view and title fields to their layout views by id, throwing when
 * either is missing, and clears both references on unbind.
 */
package com.meltetro.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvenor.views.ProgressWebView;
import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class ThirdPartyWebView$$ViewBinder<T extends ThirdPartyWebView>  implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = finder.castView(
            finder.findRequiredView(source, R.id.webview, "field 'mWebView'"),
            R.id.webview, "field 'mWebView'");
    target.mTitle = finder.castView(
            finder.findRequiredView(source, R.id.title, "field 'mTitle'"),
            R.id.title, "field 'mTitle'");
  }

  /**
   * After this the activity no longer holds either view.
   */
  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mTitle = null;
  }
}
