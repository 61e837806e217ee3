/*
 * Draws the marker under the selected tab. ScrollIndicatorView passes the tab's left and right
 * edges, with the row's height as bottom.
 */
package com.selvenor.views.tabIndicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    void draw(Canvas canvas, int left, int right, int bottom);
}
