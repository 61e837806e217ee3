/*
 * Static helpers for toasts, the MD5 hex of a password, the running process name from procfs and
 * the app's version from PackageManager. Each helper stands alone and shares no state.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;

public class Tools {

    public static void showTextToast(Context context, String text) {
        // The application context keeps the toast from holding on to an activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** MD5 of the typed password as lower-case hex; this is what is sent instead of the clear text. */
    public static String getEncryptPassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0–255 and %02x keeps a leading zero, so the
                // 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null password fails inside the try and surfaces here as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /** The process name from /proc/pid/cmdline, or null. */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String name = reader.readLine();
            if (name != null) {
                // cmdline separates arguments with NUL, so the text before the first one is the
                // process name.
                int end = name.indexOf('\0');
                name = (end >= 0 ? name.substring(0, end) : name).trim();
            }
            return AbStrUtil.isEmpty(name) ? null : name;
        } catch (Exception e) {
            return null;
        } finally {
            // The reader is closed on every path, including the null returns.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed package lookup gives "" here and 0 in getAppVersionCode.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
