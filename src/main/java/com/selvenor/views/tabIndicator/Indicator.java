/*
 * Contract for a tab row. It takes the paired adapter, rebuilds on notifyDataSetChanged, marks a
 * selected position, and reports the user's choices through OnItemSelectListener.
 */
package com.selvenor.views.tabIndicator;

/**
 * A row of tabs that IndicatorViewPager keeps in step with its ViewPager.
 */
public interface Indicator {
    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectListener listener);

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
