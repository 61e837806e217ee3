// Test stand-in of Robolectric's paused SystemClock shadow: SystemClock.sleep on a worker thread really sleeps.
package com.meltetro;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/** The demand overview's income ticker sleeps in an endless worker loop; Robolectric's sleep only moves the clock. */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepShadow extends ShadowPausedSystemClock {
    /**
     * Replaces the static SystemClock.sleep for every caller in the test process.
     */
    @Implementation
    protected static void sleep(long millis) {
        // On the main looper the paused-clock behaviour is kept, so virtual time advances without
        // blocking and UI tests stay fast and deterministic.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            // Worker threads block for real, so an endless sleeping loop cannot spin without
            // pause.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the loop's owner can still see it and stop.
            Thread.currentThread().interrupt();
        }
    }
}
