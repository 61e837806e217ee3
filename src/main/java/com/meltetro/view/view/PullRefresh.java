/*
 * A SwipeRefreshLayout that leaves horizontal drags to its children. On ACTION_DOWN it records the
 * start point and runs the normal intercept check. On later events it compares horizontal and
 * vertical travel. It lets the parent consider intercepting only while the gesture is mostly
 * vertical and has not been marked horizontal.
 */
package com.meltetro.view.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 水平拖动时不拦截触摸事件的下拉刷新布局
 */
public class PullRefresh extends SwipeRefreshLayout {
    private String tag = this.getClass().getSimpleName();

    public PullRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefresh(Context context) {
        this(context, null);
    }
    /**
     * Start point of the current gesture; it is reset on every ACTION_DOWN.
     */
    float downX = 0, downY = 0;
    /**
     * Once set, it stays true until the next ACTION_DOWN, so the gesture stays with the children
     * even if it later turns vertical.
     */
    boolean isHorizontalDrag = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean result = false;
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            isHorizontalDrag = false;
            result  = super.onInterceptTouchEvent(ev);
        }
        else {
            int distanceX = (int) Math.abs(ev.getX() - downX);
            int distanceY = (int) Math.abs(ev.getY() - downY);
            if(distanceX > distanceY) {
                // Moving 120 px across and 30 down marks the gesture horizontal. Moving 60 across
                // and 20 down is not marked, but that event is still not intercepted.
                if(distanceX >= 100) {
                    isHorizontalDrag = true;
                }
            }
            else {
                // Equal travel on both axes falls into this vertical branch.
                if(!isHorizontalDrag) {
                    result  = super.onInterceptTouchEvent(ev);
                }
            }
        }

        return result;
    }

}
