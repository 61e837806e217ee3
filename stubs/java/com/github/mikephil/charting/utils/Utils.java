// Stand-in written for this project: plain replacement of MPAndroidChart's Utils (the members the app calls).
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.os.Build;

import java.text.DecimalFormat;

public abstract class Utils {
    /**
     * Empty in this stub; the library reads the display metrics from the context for its dp
     * conversions.
     */
    public static void init(Context context) {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(number);
    }
}
