/*
 * Draws a circle outline whose lower part is filled by a translucent sine wave up to progressValue
 * percent of the diameter, with an optional title centred a third of the radius above the centre.
 * While the view is attached to a window, an endless linear animator sweeps wavePhase through one
 * period every 2 s and invalidates, so each frame redraws the wave shifted sideways. The setters
 * only change a paint or a field and invalidate. onDraw recomputes all geometry from the current
 * size on every pass.
 */
package com.selvenor.views.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A circle filled from the bottom to a percentage by a moving wave, with a title in its upper part.
 */
public class WaveLoadingView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private String topTitle;
    /**
     * Percent of the diameter that is filled. setProgressValue keeps it in 0..100.
     */
    private int progressValue = 50;
    /**
     * Wave amplitude in thousandths of the drawn diameter. The default 40 is 4% of the diameter,
     * and no setter clamps it.
     */
    private int amplitudeRatio = 40;
    /**
     * Phase in radians, from 0 to 2π. The wave animator writes it and onDraw reads it.
     */
    private float wavePhase;
    private ValueAnimator waveAnimator;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 0x66 alpha makes the wave translucent, while the border uses the same colour fully
        // opaque.
        wavePaint.setColor(0x66FF7F50);
        borderPaint.setColor(0xFFFF7F50);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(2));
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // Runs after the paints are set up and turns 18 sp into pixels with the display metrics.
        setTopTitleSize(18);
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
        invalidate();
    }

    public void setTopTitleColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    /**
     * @param size text size in sp
     */
    public void setTopTitleSize(float size) {
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    /**
     * @param progressValue filled part of the circle, 0 to 100
     */
    public void setProgressValue(int progressValue) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    /**
     * @param amplitudeRatio wave height in thousandths of the diameter
     */
    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 150 dp. resolveSize gives way to an exact size from the parent, or
        // to an at-most size that is smaller.
        int size = dp(150);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on every attach and cancelled on detach, so the wave only moves
        // while the view is in a window.
        waveAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        waveAnimator.setDuration(2000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wavePhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The diameter is the shorter side minus the border stroke on both sides, which keeps the
        // stroke inside the view. Drawing stops when nothing is left.
        float d = Math.min(getWidth(), getHeight()) - borderPaint.getStrokeWidth() * 2;
        if (d <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = d / 2f;
        float left = cx - r;
        // The fill line sits the filled fraction of d above the circle's bottom. For a 304 px
        // square with a 2 px stroke: d = 300, r = 150, cy = 152, and 50% gives 152 + 150 − 150 =
        // 152, the centre.
        float level = cy + r - d * progressValue / 100f;
        // With d = 300 and the default ratio 40, the amplitude is 300 × 40 / 1000 = 12 px.
        float amplitude = d * amplitudeRatio / 1000f;

        wavePath.reset();
        // The path starts at the bottom-left of the circle's box. It traces exactly one sine
        // period across x = 0..d in 2 px steps, drops to the bottom-right and closes, and the
        // circle clip then trims the shape.
        wavePath.moveTo(left, cy + r);
        for (float x = 0; x <= d; x += 2) {
            wavePath.lineTo(left + x, level + amplitude * (float) Math.sin(2 * Math.PI * x / d + wavePhase));
        }
        wavePath.lineTo(left + d, cy + r);
        wavePath.close();

        circlePath.reset();
        circlePath.addCircle(cx, cy, r, Path.Direction.CW);
        // save and restore confine the circle clip to the wave, so the border below is not
        // clipped.
        canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, borderPaint);

        if (topTitle != null) {
            Paint.FontMetrics fm = titlePaint.getFontMetrics();
            // Shifting the baseline by −(ascent + descent) / 2 centres the text vertically on cy −
            // r/3.
            canvas.drawText(topTitle, cx, cy - r / 3f - (fm.ascent + fm.descent) / 2f, titlePaint);
        }
    }

    /**
     * Scales dp by the screen density and truncates toward zero.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
