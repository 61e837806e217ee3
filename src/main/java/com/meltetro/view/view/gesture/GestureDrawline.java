/*
 * Tracks a finger across the nine point views from GestureContentView, collecting the touched
 * points in order and drawing lines between them. On release it turns the path into a digit
 * string, 1 to 9 in row order, stores it in the static gesturePassword and reports it; in verify
 * mode it also compares it with the given password and reports success or shows an error. Input
 * then stays locked until clear runs, which GestureContentView schedules.
 */
package com.meltetro.view.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码连线：跟踪手指经过的点并画线，抬起时按点的编号（1-9）报告手势
 */
public class GestureDrawline extends View {

    static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    static final int COLOR_RIGHT = Color.parseColor("#3A9BF0");
    static final int COLOR_ERROR = Color.parseColor("#FF3B30");

    /**
     * 最近一次绘制的手势
     */
    public static String gesturePassword = "";

    private final List<View> points;
    private final boolean isVerify;
    private final String password;
    private final GestureCompleteListener listener;
    /**
     * Indices 0 to 8 of connected points in the order reached; each index appears at most once.
     */
    private final List<Integer> path = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float moveX, moveY;
    private boolean drawing;
    /**
     * False from a non-empty release until clear, so touches are ignored while the result shows.
     */
    private boolean drawEnable = true;
    /**
     * Set by a failed verify; keeps the line red until clear.
     */
    private boolean error;

    /**
     * Every callback has an empty default, so a listener overrides only what it needs.
     */
    public static abstract class GestureCompleteListener {
        public void onGestureComplete(String gesture) {
        }

        public void onGestureStart() {
        }

        public void onGestureReset() {
        }

        public void onGestureSuccess() {
        }

        public void onGestureError() {
        }
    }

    public GestureDrawline(Context context, List<View> points, boolean isVerify, String password,
                           GestureCompleteListener listener) {
        super(context);
        this.points = points;
        this.isVerify = isVerify;
        this.password = password;
        this.listener = listener;
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paintPoints(COLOR_NORMAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still consumes the events, so nothing beneath reacts while locked.
        if (!drawEnable) {
            return true;
        }
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always starts a fresh path, dropping any earlier one.
                path.clear();
                drawing = true;
                addPointAt(moveX, moveY);
                if (listener != null) {
                    listener.onGestureStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                addPointAt(moveX, moveY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A release that touched no point reports nothing and leaves input open.
                if (path.isEmpty()) {
                    break;
                }
                drawEnable = false;
                StringBuilder code = new StringBuilder();
                for (int index : path) {
                    // Indices become 1-based digits, e.g. path 0, 4, 8 gives "159".
                    code.append(index + 1);
                }
                gesturePassword = code.toString();
                // Without a listener the gesture is stored but never compared.
                if (listener != null) {
                    listener.onGestureComplete(gesturePassword);
                    if (isVerify) {
                        if (gesturePassword.equals(password)) {
                            listener.onGestureSuccess();
                        } else {
                            error = true;
                            paintPoints(COLOR_ERROR);
                            listener.onGestureError();
                        }
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    private void addPointAt(float x, float y) {
        for (int i = 0; i < points.size(); i++) {
            View p = points.get(i);
            float r = p.getWidth() / 2f;
            float dx = x - p.getLeft() - r, dy = y - p.getTop() - r;
            // A point counts when the finger is within its circle and it is not in the path yet.
            if (!path.contains(i) && dx * dx + dy * dy <= r * r) {
                if (!path.isEmpty()) {
                    int last = path.get(path.size() - 1);
                    // Adds the point midway between the last one and this one when they are two
                    // steps apart on a line; e.g. from 0 to 2 the row sum 0 and column sum 2 are
                    // even, so 1 joins first unless already taken.
                    int row = last / 3 + i / 3, col = last % 3 + i % 3;
                    if (row % 2 == 0 && col % 2 == 0 && !path.contains(row / 2 * 3 + col / 2)) {
                        path.add(row / 2 * 3 + col / 2);
                    }
                }
                path.add(i);
                paintPoints(COLOR_RIGHT);
                return;
            }
        }
    }

    /**
     * 已连接的点用给定颜色，其余为常态
     */
    private void paintPoints(int color) {
        int stroke = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < points.size(); i++) {
            int c = path.contains(i) ? color : COLOR_NORMAL;
            GradientDrawable d = (GradientDrawable) points.get(i).getBackground();
            d.setStroke(stroke, c);
            // Connected points get a fill of their colour with alpha 0x33; untouched points are
            // hollow.
            d.setColor(c == COLOR_NORMAL ? Color.TRANSPARENT : (c & 0x00FFFFFF) | 0x33000000);
        }
    }

    void clear() {
        path.clear();
        error = false;
        drawing = false;
        drawEnable = true;
        paintPoints(COLOR_NORMAL);
        invalidate();
        if (listener != null) {
            listener.onGestureReset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(error ? COLOR_ERROR : COLOR_RIGHT);
        float lastX = 0, lastY = 0;
        // Each connected point gets a dot of a sixth of its width in radius, joined to the point
        // before it.
        for (int i = 0; i < path.size(); i++) {
            View p = points.get(path.get(i));
            float x = (p.getLeft() + p.getRight()) / 2f, y = (p.getTop() + p.getBottom()) / 2f;
            canvas.drawCircle(x, y, p.getWidth() / 6f, paint);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            lastX = x;
            lastY = y;
        }
        // While the finger is down, a last segment follows it from the newest point.
        if (drawing && !path.isEmpty()) {
            canvas.drawLine(lastX, lastY, moveX, moveY, paint);
        }
    }
}
