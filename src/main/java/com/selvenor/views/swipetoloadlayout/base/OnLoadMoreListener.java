/*
 * Callback SwipeToLoadLayout runs when loading-more starts.
 */
package com.selvenor.views.swipetoloadlayout.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
