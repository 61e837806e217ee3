/*
 * A ViewPager whose swipe paging can be switched off. While scrollEnabled is false, both touch
 * hooks return false, so the pager neither intercepts nor consumes drags and its children get
 * every touch. setCurrentItem still changes pages from code.
 */
package com.meltetro.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义的ViewPager，里面有设置是否可以左右滑动的方法
 */
public class BanSlidingViewPager extends ViewPager {

    /**
     * Starts false, so swiping stays disabled until setScanScroll(true) is called.
     */
    private boolean scrollEnabled = false;

    public BanSlidingViewPager(Context context) {
        super(context);
    }

    public BanSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            // Only when enabled does the pager take part in interception; otherwise a horizontal
            // drag is never stolen from a child.
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }
}
