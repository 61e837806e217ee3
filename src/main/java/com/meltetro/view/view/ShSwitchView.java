/*
 * Draws an on/off switch as a rounded track with a white knob, green with the knob at the right
 * when on and grey with it at the left when off. Lifting a finger flips the state and redraws,
 * setOn changes it from code, and isOn reads it.
 */
package com.meltetro.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关控件，点击切换开/关
 */
public class ShSwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    /**
     * 是否为开
     */
    public boolean isOn() {
        return on;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52 by 32 dp, which resolveSize lets an EXACTLY or smaller AT_MOST spec from the
        // parent override.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Only the release toggles; returning true on the down event keeps the rest of the gesture
        // coming here, and performClick lets click listeners run after the state has flipped.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setOn(!on);
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(on ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the chosen end, and its radius is 2 px less so
        // a thin rim of track shows around it.
        canvas.drawCircle(on ? w - r : r, r, r - 2, paint);
    }
}
