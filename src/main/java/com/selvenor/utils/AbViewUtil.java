/*
 * Converts dp to whole pixels, rounded: 3dp at density 2.75 gives 8.
 */
package com.selvenor.utils;

import android.content.Context;

public class AbViewUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
