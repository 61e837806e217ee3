/*
 * Which pull gestures PullRefreshLayout.setDirection enables: top, bottom or both.
 */
package com.selvenor.views.swipetoloadlayout;

public enum SwipeRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
