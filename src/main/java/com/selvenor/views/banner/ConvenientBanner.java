/*
 * Wraps a ViewPager with a row of dots over its bottom center. setPages copies the data and
 * installs an adapter that gives each page a fresh holder, and setPageIndicator builds one dot per
 * item. startTurning posts a task that repeats itself on this view's handler until stopTurning
 * runs or the view leaves its window.
 */
package com.selvenor.views.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvenor.views.banner.holder.CBViewHolderCreator;
import com.selvenor.views.banner.holder.Holder;
import com.selvenor.views.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner paging through views made by holders over a data list, with a dots indicator at the
 * bottom; startTurning moves to the next page at a fixed interval, wrapping to the first.
 */
public class ConvenientBanner<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * Two drawable ids, with index 0 for unselected and 1 for selected. It is null until
     * setPageIndicator runs, and no dots exist while it is null.
     */
    private int[] indicatorIds;
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private OnItemClickListener onItemClickListener;
    private long turningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (count > 1) {
                // Advances with wrap: with 3 pages, page 2 goes to (2+1)%3 = 0.
                int next = (viewPager.getCurrentItem() + 1) % count;
                // The jump back to 0 is instant; only forward moves animate.
                viewPager.setCurrentItem(next, next != 0);
            }
            // Reposts even with 0 or 1 pages, so turning resumes once setPages supplies more.
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // The list is copied, so later changes to the caller's list do not reach the pager.
        this.datas = new ArrayList<>(datas);
        viewPager.setAdapter(new BannerAdapter());
        if (indicatorIds != null) {
            // Rebuilds the dots because their count follows the data size; a call to
            // setPageIndicator before setPages would otherwise leave the old count.
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * @param indicatorIds drawable ids of an unselected and a selected dot
     */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        indicatorLayout.removeAllViews();
        dots.clear();
        // One dot per item; with an empty list the row stays empty.
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        updateIndicator();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> startTurning(long turningTime) {
        // Removing the pending task first keeps two turn loops from running at once.
        stopTurning();
        this.turningTime = turningTime;
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Otherwise the posted task would keep reposting for a detached view.
        stopTurning();
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < dots.size(); i++) {
            // indicatorIds needs at least two entries; the dot at the current index gets entry 1.
            dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        // Truncates, unlike AbViewUtil.dip2px: 4dp at density 2.625 gives 10px, not 11.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own holder from the creator, so no two pages share a holder.
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            // position is fixed per page view and goes to whichever listener is set at click time.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the view, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
