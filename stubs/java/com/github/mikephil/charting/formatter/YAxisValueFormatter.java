// Stand-in written for this project: plain replacement of MPAndroidChart 2.x's Y axis label formatter.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
