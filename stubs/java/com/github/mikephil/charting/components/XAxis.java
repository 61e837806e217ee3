// Stand-in written for this project: plain replacement of MPAndroidChart's X axis settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Only TOP and BOTTOM exist in this stub; the library's enum also has BOTH_SIDED, TOP_INSIDE
     * and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
