/*
 * Draws a small 3x3 preview of a gesture, filling the points whose digits appear in the path
 * string and outlining the rest, in GestureDrawline's colours. setPath takes a digit string such
 * as gesturePassword and redraws.
 */
package com.meltetro.view.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码预览：3x3 小点，显示已绘制的手势
 */
public class LockIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * 高亮手势中的点，"" 清除
     */
    public void setPath(String path) {
        // Null is treated as empty, so all points show unlit.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f, r = cell / 3;
        for (int i = 0; i < 9; i++) {
            // Point i is lit when digit i + 1 appears, e.g. '1' + 4 is '5' for the centre; order
            // and other characters are ignored.
            boolean on = path.indexOf('1' + i) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? GestureDrawline.COLOR_RIGHT : GestureDrawline.COLOR_NORMAL);
            canvas.drawCircle(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, r, paint);
        }
    }
}
