/*
 * Keeps tab views in a LinearLayout inside a HorizontalScrollView. Each tab gets width 0 and
 * weight 1, and fillViewport stretches the row to at least this view's width. notifyDataSetChanged
 * rebuilds the tabs from the adapter and keeps any view the adapter returns unchanged.
 * setCurrentItem marks one tab selected, passes every tab to the transition listener, redraws the
 * bar and scrolls to centre the chosen tab. Tapping a tab selects it here first and then reports
 * its position to the item-select listener.
 */
package com.selvenor.views.tabIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.selvenor.views.tabIndicator.slidebar.ScrollBar;
import com.selvenor.views.tabIndicator.transition.OnTransitionListener;

/**
 * Horizontal strip of tab views; tabs share the width when they fit, otherwise the strip scrolls.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private OnItemSelectListener onItemSelectListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    /**
     * Index of the selected tab, set by setCurrentItem and read by the row's dispatchDraw to place
     * the bar.
     */
    private int current;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // The bar is drawn after the tabs so it sits on top of them. It spans the selected
                // tab's left and right edges and ends at the row's bottom.
                super.dispatchDraw(canvas);
                View tab = getChildAt(current);
                if (scrollBar != null && tab != null) {
                    scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
                }
            }
        };
        // Wrap-content width together with fillViewport makes the row at least as wide as this
        // view.
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        onTransitionListener = listener;
        // Reapplies the selection so that a new listener styles the existing tabs at once.
        setCurrentItem(current);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        // The bar is drawn by the row's dispatchDraw, so the row is what needs invalidating.
        tabs.invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // old is null for positions beyond the current number of tabs.
            View old = tabs.getChildAt(i);
            View tab = adapter.getViewForTab(i, old, tabs);
            // If the adapter returns old, the view and its layout params stay. Otherwise a
            // different view takes its place at the same index.
            if (tab != old) {
                if (old != null) {
                    tabs.removeViewAt(i);
                }
                // Width 0 with weight 1 shares the row's width equally among the tabs.
                tabs.addView(tab, i, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            // The click listener is set on every pass, so a kept view still reports its own
            // position.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelected(position);
                    }
                }
            });
        }
        // Removes tabs left over when the count has shrunk.
        while (tabs.getChildCount() > count) {
            tabs.removeViewAt(count);
        }
        // Keeps the selection in range. current 5 with 3 tabs becomes 2, and with 0 tabs min(5,
        // −1) = −1 becomes 0.
        setCurrentItem(Math.max(0, Math.min(current, count - 1)));
    }

    @Override
    public void setCurrentItem(int item) {
        current = item;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == item);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == item);
            }
        }
        tabs.invalidate();
        // Null for an index with no tab, in which case nothing scrolls.
        View tab = tabs.getChildAt(item);
        if (tab != null) {
            // Centres the tab. In a 400 px view, a tab at left 500 with width 100 scrolls to 500 −
            // 150 = 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
