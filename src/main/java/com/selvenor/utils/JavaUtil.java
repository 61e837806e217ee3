/*
 * Reads the install channel string from the app's manifest meta-data and falls back to a fixed
 * default.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class JavaUtil {

    public static class ChannelUtil {

        private static final String KEY = "CHANNEL";
        private static final String DEFAULT_CHANNEL = "official";

        /** The install channel from the application meta-data "CHANNEL", else "official". */
        public static String getChannel(Context context) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get(KEY) != null) {
                    // Meta-data may be a number or a boolean, so String.valueOf turns any type
                    // into text.
                    return String.valueOf(info.metaData.get(KEY));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return DEFAULT_CHANNEL;
        }
    }
}
