/*
 * Links an Indicator and a ViewPager both ways: choosing a tab moves the pager without animation,
 * and a newly selected page marks its tab. IndicatorFragmentPagerAdapter is the single data
 * source. It wraps a FragmentPagerAdapter for the pager and supplies tab views to the indicator.
 * setAdapter gives the same object to both sides and aligns the tab with the pager's current page.
 */
package com.selvenor.views.tabIndicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps an Indicator and a ViewPager of fragments in step: a tapped tab selects its page, a new page its tab.
 */
public class IndicatorViewPager {
    private final Indicator indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(final Indicator indicator, final ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // false jumps straight to the page. The pager's resulting onPageSelected sets the
                // same tab again.
                viewPager.setCurrentItem(position, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        // Stores the indicator in the adapter, so that adapter.notifyDataSetChanged refreshes both
        // sides.
        adapter.indicator = indicator;
        indicator.setAdapter(adapter);
        viewPager.setAdapter(adapter.pagerAdapter);
        // Runs after the pager has its adapter, so the tab matches the page the pager actually
        // shows.
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    public static abstract class IndicatorFragmentPagerAdapter {
        /**
         * Built once per adapter and forwards to the outer class's abstract methods. The pager
         * only ever sees this inner adapter.
         */
        private final FragmentPagerAdapter pagerAdapter;
        private Indicator indicator;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so
            // getFragmentForPage may not be asked again for a position it has already filled.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        /**
         * convertView is the existing tab at this position, or null. Return it to keep it, or
         * return another view to replace it.
         */
        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public void notifyDataSetChanged() {
            // The pager is refreshed first, then the tabs. indicator is null if this adapter was
            // never passed to IndicatorViewPager.setAdapter.
            pagerAdapter.notifyDataSetChanged();
            if (indicator != null) {
                indicator.notifyDataSetChanged();
            }
        }
    }
}
