/*
 * A chart marker that shows the highlighted entry's value as a whole-number percentage in a single
 * TextView. The offset overrides place it centred horizontally above the touched point.
 */
package com.meltetro.view.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.meltetro.R;

/**
 * 自定义标签背景，在MPAndroidChart的基础上修改
 */
public class MyMarkerView extends MarkerView {

    private TextView contentView;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // find your layout components
        contentView = (TextView) findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // For candle entries the high value is shown; for other entries, their single value is
        // shown. Both are formatted with zero decimal places and thousands separators.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true) + "%");
        } else {

            contentView.setText(Utils.formatNumber(e.getVal(), 0, true) + "%");

        }
    }

    @Override
    public int getXOffset(float xpos) {
        // Shifting left by half the marker's width centres it on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Shifting up by its full height puts the marker's bottom edge on the point.
        return -getHeight();
    }
}
