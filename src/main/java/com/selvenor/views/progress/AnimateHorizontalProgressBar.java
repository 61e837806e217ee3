/*
 * A horizontal progress bar whose setProgressWithAnim moves the shown progress from its current
 * value to a target over 800 ms, setting progress on every animation frame. Each call cancels the
 * previous animation first, so only one animator writes progress at any time.
 */
package com.selvenor.views.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal ProgressBar that animates from its current progress to a new one.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {
    /**
     * The animator started by the last setProgressWithAnim call. It is null until the first call
     * and is kept so that a later call can cancel it.
     */
    private ValueAnimator animator;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        // Passing the platform's horizontal progress bar style attribute makes the bar draw as a
        // horizontal bar instead of the default spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressWithAnim(int progress) {
        // Cancelling stops the old animator from writing values alongside the new one. The new
        // animation starts from whatever progress the cancelled one had reached.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getProgress(), progress);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
