/*
 * WebView with JavaScript enabled that, on a long press over an image, hands the image's URL to a
 * callback given at construction.
 */
package com.selvenor.utils.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A WebView that reports the URL of an image the user long-presses. */
public class CustomWebView extends WebView {

    public interface LongClickCallBack {
        void onLongClickCallBack(String imgUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, final LongClickCallBack callBack) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this view.
        setWebViewClient(new WebViewClient());
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                // Returning false leaves the long press to the default handling.
                if (result == null || callBack == null) {
                    return false;
                }
                int type = result.getType();
                if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // For image hit types getExtra holds the image source URL; returning true
                    // consumes the press.
                    callBack.onLongClickCallBack(result.getExtra());
                    return true;
                }
                return false;
            }
        });
    }
}
