/*
 * A FrameLayout that adds hidden header and footer bars, each barHeight tall, and treats its first
 * other child as the scrollable content. The touch code detects a vertical drag past the touch
 * slop when the content cannot scroll further that way. It then shifts every child by half the
 * finger's travel. Releasing at an offset of barHeight or more starts refreshing or loading-more.
 * While busy, the layout holds at ±barHeight and the listener is called. The two busy states
 * exclude each other.
 */
package com.selvenor.views.swipetoloadlayout.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull down at the top of the first (content) child to refresh, pull up at its bottom to load more.
 */
public class SwipeToLoadLayout extends FrameLayout {
    /**
     * The drag the current gesture has committed to, if any.
     */
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final TextView header, footer;
    /**
     * barHeight is 50 dp in pixels. touchSlop is how far a move must go before it counts as a
     * drag.
     */
    private final int barHeight, touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * refreshing and loadingMore are never on together. Both enabled flags start true.
     */
    private boolean refreshing, loadingMore, refreshEnabled = true, loadMoreEnabled = true;
    private int dragMode = NONE;
    /**
     * downY is the touch-down y, moved by the slop once a drag starts. offset is the current
     * translation, positive downward.
     */
    private float downY, offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The constructor adds the bars, so they come before any children inflated from XML. The
        // content is the first child that is neither bar.
        header = createBar("下拉刷新", Gravity.TOP);
        footer = createBar("上拉加载更多", Gravity.BOTTOM);
    }

    private TextView createBar(String text, int gravity) {
        TextView bar = new TextView(getContext());
        bar.setText(text);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        // INVISIBLE keeps the bars in the layout while hiding them until an offset reveals them.
        bar.setVisibility(INVISIBLE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        // A call that changes nothing is ignored. Starting is refused while refresh is disabled or
        // while loading more, but stopping is always allowed.
        if (refreshing == this.refreshing || refreshing && (!refreshEnabled || loadingMore)) {
            return;
        }
        this.refreshing = refreshing;
        header.setText(refreshing ? "正在刷新..." : "下拉刷新");
        // While refreshing, the content is held down by exactly barHeight, so the header shows
        // fully.
        setOffset(refreshing ? barHeight : 0);
        if (refreshing && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || loadingMore && (!loadMoreEnabled || refreshing)) {
            return;
        }
        this.loadingMore = loadingMore;
        footer.setText(loadingMore ? "正在加载..." : "上拉加载更多");
        // A negative offset lifts the content and shows the footer underneath.
        setOffset(loadingMore ? -barHeight : 0);
        if (loadingMore && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private void setOffset(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header rests barHeight above the content and the footer barHeight below it. With
            // barHeight 150 and offset 60, the header's translation is −90, so its lower 60 px
            // show.
            child.setTranslationY(child == header ? y - barHeight : child == footer ? y + barHeight : y);
        }
        header.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(y < 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * Asks the first non-bar child. With no such child it returns false, which lets a drag in
     * either direction start.
     */
    private boolean canTargetScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child.canScrollVertically(direction);
            }
        }
        return false;
    }

    private boolean checkDrag(MotionEvent ev) {
        // Every touch-down clears the drag mode and records the start point.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragMode = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode == NONE && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            // A pull down starts only when the content cannot scroll up any more. Moving downY by
            // the slop makes the offset grow from 0 instead of jumping.
            if (dy > touchSlop && refreshEnabled && !canTargetScroll(-1)) {
                dragMode = PULL_DOWN;
                downY += touchSlop;
            } else if (dy < -touchSlop && loadMoreEnabled && !canTargetScroll(1)) {
                dragMode = PULL_UP;
                downY -= touchSlop;
            }
        }
        // Once a mode is chosen, this stays true for the rest of the gesture, so interception
        // takes the stream from the content.
        return dragMode != NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the layout is disabled or no drag has started, FrameLayout's own interception
        // decides.
        return isEnabled() && checkDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.onTouchEvent(ev);
        }
        // Events can arrive here directly, for example when no child took the down, so drag
        // detection runs here too.
        checkDrag(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel gives resistance. With barHeight 150, a 340 px move
                // after the slop gives offset 170, which is past the release threshold.
                float dy = (ev.getY() - downY) / 2;
                if (dragMode == PULL_DOWN) {
                    setOffset(Math.max(0, dy));
                    header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
                } else if (dragMode == PULL_UP) {
                    setOffset(Math.min(0, dy));
                    footer.setText(-offset >= barHeight ? "释放加载更多" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only ACTION_UP at or beyond barHeight starts work. A cancel always just resets.
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= barHeight;
                int mode = dragMode;
                dragMode = NONE;
                if (mode != NONE) {
                    // The offset is reset before setRefreshing or setLoadingMore moves it to
                    // ±barHeight. If that call refuses, the content stays at 0.
                    setOffset(0);
                    if (release && mode == PULL_DOWN) {
                        setRefreshing(true);
                    } else if (release) {
                        setLoadingMore(true);
                    }
                }
                break;
        }
        // While enabled, the layout consumes every event it receives.
        return true;
    }
}
