// Stand-in written for this project: plain replacement of MPAndroidChart 2.x's Y axis settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    private YAxisValueFormatter valueFormatter;
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;
    private boolean drawZeroLine;

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void removeAllLimitLines() {
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /**
     * Both getters give NaN until a value is set here, while the library returns the range the
     * chart computed from its data.
     */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }
}
