// Stand-in written for this project: plain replacement of MPAndroidChart's LineChart (keeps its data and settings, draws the first data set as a polyline).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean drawGridBackground = true;
    /**
     * The touch, drag, scale and pinch flags are only stored and nothing reads them, whereas
     * MPAndroidChart's LineChart applies them to gesture handling.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only redraws at once, whereas MPAndroidChart animates the X axis over durationMillis with
     * the given easing.
     */
    public void animateX(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0 || data.getDataSetByIndex(0).getEntryCount() == 0) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(0);
        int count = set.getEntryCount();
        float min = axisLeft.getAxisMinValue();
        float max = axisLeft.getAxisMaxValue();
        if (Float.isNaN(min) || Float.isNaN(max)) {
            min = Float.MAX_VALUE;
            max = -Float.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                min = Math.min(min, set.getEntryForIndex(i).getVal());
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        float range = max > min ? max - min : 1f;
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pad + width * e.getXIndex() / Math.max(1, count - 1);
            float y = pad + height * (1 - (e.getVal() - min) / range);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
    }
}
