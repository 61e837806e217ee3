/*
 * Shows a page in an embedded browser. The address, an optional title and an optional contract
 * flag arrive as intent extras. setupWebView applies them with density-dependent zoom and
 * rendering settings, then loads the page with headers from HttpUtils. Back navigation, through
 * the title's left view or the hardware back key, walks the web history first and closes the
 * activity only when no history remains.
 */
package com.meltetro.view.activity.more;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.views.ProgressWebView;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

/**
 * 浏览器
 */

public class WebViewActivity  extends BaseActivity {

    @Bind(R.id.webview)
    ProgressWebView mWebView;
    @Bind(R.id.title)
    TitleView mTitle;
    private String title;
    private String url;
    /**
     * Only the exact value "contract" routes the url through the document viewer; any other or
     * missing value loads the url directly.
     */
    private String contract;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding has to happen before setupWebView, which dereferences mTitle and mWebView
        // straight away.
        ButterKnife.bind(this);
        setupWebView();
    }


    private void setupWebView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url").trim();
        // If the title extra is absent, the equals call throws and the catch skips setting the
        // title, while setup continues below.
        try {
            title = intent.getStringExtra("title");
            if (title.equals("")) {
                setupTitle(mTitle, "");
            } else {
                setupTitle(mTitle, title);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        // The title's left view acts as back: it steps back in web history when possible,
        // otherwise it finishes the activity.
        mTitle.getLeftTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    WebViewActivity.this.finish();
                }
            }
        });

        contract = getIntent().getStringExtra("contract");

        mWebView.getSettings().setJavaScriptEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        // Maps screen density to a default zoom. High, extra-high and TV use FAR, low uses CLOSE,
        // and medium or any unlisted density uses MEDIUM; for example 320 dpi (DENSITY_XHIGH) gets
        // FAR.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode makes the page use its own viewport width and
        // open zoomed out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false

        // setMixedContentMode exists only from Lollipop on; older devices keep their default
        // mixed-content handling.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 合同通过 Google 文档查看器打开
        if (!AbStrUtil.isEmpty(contract) && "contract".equals(contract)) {
            // The viewer receives the original address as its url parameter, and the same request
            // headers are sent.
            mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url, HttpUtils.buildHeaders().headersMap);
        } else {
            mWebView.loadUrl(url, HttpUtils.buildHeaders().headersMap);
        }

        // 长按
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView shows no default
                // selection or context menu.
                return true;
            }
        });

        // Followed links load in this same WebView, without the extra headers that were sent with
        // the first page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // The back key is always reported as handled, whether it went back or finished; other keys
        // go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
