/*
 * Loads a URL into an ImageView through Glide; the one resource shows while loading and after
 * failure.
 */
package com.selvenor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideHelper {

    public static void showImage(Context context, String url, int placeholderResId, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
