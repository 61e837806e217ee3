/*
 * Formats chart Y-axis values with grouping and one decimal place followed by " %"; the value is
 * not scaled, so 1234.56 becomes "1,234.6 %" and 0.5 becomes "0.5 %".
 */
package com.meltetro.helper;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class PercentAxisFormatter implements YAxisValueFormatter {
    private DecimalFormat mFormat;

    public PercentAxisFormatter() {
        // The grouping separator and the decimal mark follow DecimalFormat's default locale
        // symbols.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value) + " %";
    }
}
