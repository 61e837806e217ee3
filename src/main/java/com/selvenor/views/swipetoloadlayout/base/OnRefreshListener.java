package com.selvenor.views.swipetoloadlayout.base;

/**
 * Callback SwipeToLoadLayout runs when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
