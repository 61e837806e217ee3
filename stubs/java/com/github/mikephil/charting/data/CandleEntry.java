// Stand-in written for this project: plain replacement of MPAndroidChart's CandleEntry (only its high is read).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    /**
     * Takes only the high and uses it as the value; the library's constructor also takes low, open
     * and close, and stores the midpoint of high and low.
     */
    public CandleEntry(int xIndex, float high) {
        super(high, xIndex);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
