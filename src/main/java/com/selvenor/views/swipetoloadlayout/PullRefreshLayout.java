/*
 * Merges SwipeToLoadLayout's two callbacks into a single OnRefreshListener, which gets TOP for a
 * pull-down refresh and BOTTOM for a pull-up load. setDirection decides which gestures are
 * enabled, and the layout starts with TOP only. setRefreshing(false) also ends loading-more, so
 * one call finishes either kind.
 */
package com.selvenor.views.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;

/**
 * A SwipeToLoadLayout with one listener that is told which end was pulled.
 */
public class PullRefreshLayout extends SwipeToLoadLayout {
    /**
     * Null until it is set. Both forwarders check it, so a pull made before then only changes the
     * layout's state.
     */
    private OnRefreshListener listener;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // By default only the pull-down refresh is enabled.
        setDirection(SwipeRefreshLayoutDirection.TOP);
        // super. is needed because this class overloads setOnRefreshListener with its own listener
        // type. The base listener stays fixed on this forwarder.
        super.setOnRefreshListener(new com.selvenor.views.swipetoloadlayout.base.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SwipeRefreshLayoutDirection.TOP);
                }
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (listener != null) {
                    listener.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(SwipeRefreshLayoutDirection direction) {
        // TOP enables refresh only, BOTTOM enables load-more only, and BOTH enables the two.
        setRefreshEnabled(direction != SwipeRefreshLayoutDirection.BOTTOM);
        setLoadMoreEnabled(direction != SwipeRefreshLayoutDirection.TOP);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing) {
            // The base setRefreshing returns early when refreshing is already off, but this line
            // still runs, so a bottom load ends as well.
            setLoadingMore(false);
        }
    }

    public interface OnRefreshListener {
        void onRefresh(SwipeRefreshLayoutDirection direction);
    }
}
