/*
 * Passes the touch events that RecyclerView offers to an item touch listener into a
 * GestureDetector. When the detector sees a single tap-up, the child under the tap is found and
 * its ViewHolder goes to the subclass's onItemClick. The listener never intercepts, so rows and
 * scrolling still get their events.
 */
package com.selvenor.views.recyclerView;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item touch listener that reports a single tap on a row as onItemClick(its ViewHolder).
 */
public abstract class RecyclerOnItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetectorCompat gestureDetector;

    public RecyclerOnItemClickListener(final RecyclerView recyclerView) {
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // The tap's coordinates are in the RecyclerView's space. A tap on empty
                        // space finds no child and is ignored.
                        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            onItemClick(recyclerView.getChildViewHolder(child));
                        }
                        return true;
                    }
                });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false keeps the listener passive: the detector only watches the stream.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // RecyclerView routes events here only after this listener has intercepted, which
        // onInterceptTouchEvent never does.
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
