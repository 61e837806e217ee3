/*
 * Shows a web page named by the launching intent in a WebView that reports progress, under a title
 * bar. The intent supplies "url", an optional "title", raw "params" bytes and a "postData" string.
 * The page is always opened with an HTTP POST, which carries params only when postData is
 * non-empty. Zoom follows screen density, JavaScript is on, long presses are consumed, and links
 * followed in the page load in the same view.
 */
package com.meltetro.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.views.ProgressWebView;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

public class ThirdPartyWebView extends BaseActivity {

    @Bind(R.id.title) TitleView mTitle;
    private String url, title;
    @Bind(R.id.webview) ProgressWebView mWebView;

    private String postData;
    private byte[] postParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        initWebView();
        //页面调整
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initWebView() {
        Intent intent = getIntent();
        // The "url" extra is required, since trim() is called on it directly.
        this.url = intent.getStringExtra("url").trim();
        this.postParams = intent.getByteArrayExtra("params");

        // A null title throws inside the try and is swallowed by the catch, so setupTitle is not
        // called; an empty title sets an empty title text.
        try {
            this.title = intent.getStringExtra("title");
            if (title.equals("")) {
                setupTitle(mTitle, "");
            } else {
                setupTitle(mTitle, this.title);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        mWebView.getSettings().setJavaScriptEnabled(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        // High, extra-high and TV densities use FAR; low uses CLOSE; medium and any other density
        // use MEDIUM.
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
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        postData = getIntent().getStringExtra("postData");
        // postData only decides whether params are sent; its own text is not posted. Example:
        // postData "x" posts the params bytes, while a null or empty postData posts no body.
        if(!AbStrUtil.isEmpty(postData)){
            mWebView.postUrl(url,postParams);
        }else{
            mWebView.postUrl(url,null);
        }
        // Returning true consumes long presses, so the WebView does not run its default long-press
        // handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){
            // Loads each followed link in this same view with loadUrl, which is a GET and not a
            // POST; returning true tells WebView the navigation is handled.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }
}
