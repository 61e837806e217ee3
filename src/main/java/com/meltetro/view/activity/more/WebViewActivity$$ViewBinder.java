/*
 * Wires the activity's web view and title fields to views found by id in the source, and clears
 * both fields again on unbind.
 */
package com.meltetro.view.activity.more;

import android.view.View;

import butterknife.ButterKnife;

import com.meltetro.R;

public class WebViewActivity$$ViewBinder<T extends com.meltetro.view.activity.more.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so both ids must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mTitle = null;
  }
}
