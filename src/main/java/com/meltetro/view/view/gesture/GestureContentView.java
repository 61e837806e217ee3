/*
 * Lays out nine round points in a centred 3x3 grid and stretches a GestureDrawline over them,
 * which reads the points' positions to track and draw a gesture. The points list is shared with
 * the line view, so both index the same nine views 0 to 8 in row order. clearDrawlineState
 * schedules the line's reset, and setParentView adds the whole area to a layout.
 */
package com.meltetro.view.view.gesture;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码区域：3x3 的点和覆盖其上的连线层
 */
public class GestureContentView extends ViewGroup {

    private final List<View> points = new ArrayList<>();
    private final GestureDrawline gestureDrawline;
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            gestureDrawline.clear();
        }
    };

    public GestureContentView(Context context, boolean isVerify, String password,
                              GestureDrawline.GestureCompleteListener listener) {
        super(context);
        for (int i = 0; i < 9; i++) {
            View point = new View(context);
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            point.setBackground(d);
            points.add(point);
            addView(point);
        }
        gestureDrawline = new GestureDrawline(context, points, isVerify, password, listener);
        addView(gestureDrawline);
    }

    /**
     * 把手势区域加入到指定的布局中
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 延时清除连线
     */
    public void clearDrawlineState(long delayMillis) {
        // Drops any reset still waiting, so only the latest delay counts.
        removeCallbacks(clearTask);
        postDelayed(clearTask, delayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no width limit the height is used, and with no height limit the width, so the area
        // tends to a square; under AT_MOST the height is also cut to the width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = h;
        }
        if (hMode == MeasureSpec.UNSPECIFIED) {
            h = w;
        } else if (hMode == MeasureSpec.AT_MOST) {
            h = Math.min(w, h);
        }
        setMeasuredDimension(w, h);
        // Points take a fifth of the shorter side, e.g. 120 px in a 600 px square, leaving space
        // inside each 200 px cell.
        int pointSize = Math.min(w, h) / 5;
        for (View point : points) {
            point.measure(MeasureSpec.makeMeasureSpec(pointSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pointSize, MeasureSpec.EXACTLY));
        }
        gestureDrawline.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t, side = Math.min(w, h), cell = side / 3;
        for (int i = 0; i < points.size(); i++) {
            View point = points.get(i);
            int half = point.getMeasuredWidth() / 2;
            // Centre of cell i at column i % 3 and row i / 3, shifted to centre the square; e.g. i
            // = 5 in a 600 by 800 area gives cx = 500 and cy = 400.
            int cx = (w - side) / 2 + cell * (i % 3) + cell / 2;
            int cy = (h - side) / 2 + cell * (i / 3) + cell / 2;
            point.layout(cx - half, cy - half, cx + half, cy + half);
        }
        gestureDrawline.layout(0, 0, w, h);
    }
}
