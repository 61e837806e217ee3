/*
 * Gives file-size helpers and a blocking image download over HttpURLConnection.
 */
package com.selvenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class AbFileUtils {

    public static long getFileSize(File file) {
        // Null, missing files and directories all count as 0 bytes.
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** The file size as readable text, e.g. "1.25MB". */
    public static String getFileSizeFor(File file) {
        long size = getFileSize(file);
        // Always two decimals, e.g. 1536 bytes gives "1.50KB"; "#.00" would drop a zero integer
        // part, but each unit here starts at 1.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        // Anything of 1 GB and up stays in GB, e.g. 2147483648 bytes gives "2.00GB".
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Downloads an image; call off the main thread. Returns null on failure. */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits on connecting and on each read, so a stalled server ends in the
            // null return.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
