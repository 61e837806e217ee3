/*
 * Rounds a double to the given number of decimals, half up, e.g. round(2.345, 2) gives 2.35.
 */
package com.selvenor.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AbMathUtil {

    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
