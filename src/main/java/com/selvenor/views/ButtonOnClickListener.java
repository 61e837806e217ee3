/*
 * The throttle is per instance: clicks at 5000 ms and 5600 ms run once, and one at 6000 ms runs
 * again.
 */
package com.selvenor.views;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a second click within one second.
 */
public abstract class ButtonOnClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * Starting one delay in the past lets the first click through even right after boot.
     */
    private long lastClickTime = -MIN_CLICK_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
