/*
 * Builds and fills one page of the home banner: createView makes a centre-cropped ImageView and
 * UpdateUI loads the page's image address into it through GlideHelper.
 */
package com.meltetro.view.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selvenor.utils.GlideHelper;
import com.selvenor.views.banner.holder.Holder;

/**
 * 首页轮播图的页面
 */
public class BannerViewHolder implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Needs createView to have run first, since that is the only place imageView is set.
        GlideHelper.showImage(context, data, 0, imageView);
    }
}
