/*
 * Supplies the three tabs of the financing screen, pairing each title in tabTitles with the
 * fragment at the same index. The fragments are built once in the constructor, and the same
 * instance is returned for a page every time. Tab views are inflated or recycled and sized to
 * their title text.
 */
package com.meltetro.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvenor.utils.AbViewUtil;
import com.selvenor.views.tabIndicator.IndicatorViewPager;
import com.meltetro.R;
import com.meltetro.base.BaseFragment;
import com.meltetro.view.fragment.finacing.CurrentFinancialFragment;
import com.meltetro.view.fragment.finacing.RegularFinancialFragment;
import com.meltetro.view.fragment.finacing.StableFinancialFragment;

import java.util.ArrayList;
import java.util.List;

public class FinancialPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Order matters: indexes 0, 1 and 2 map to the current, regular and stable fragments in
     * createFragments, and getCount uses this length.
     */
    private String tabTitles[] = new String[]{"活期理财", "定期理财", "稳赚定投"};
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;

    public FinancialPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        createFragments();
    }
    private void createFragments() {
        BaseFragment fragment;
        for (int i = 0; i < tabTitles.length; i++) {
            fragment = null;
            if (i == 0) {
                fragment = new CurrentFinancialFragment();
            } else if (i == 1) {
                fragment = new RegularFinancialFragment();
            } else if (i == 2) {
                fragment = new StableFinancialFragment();
            }
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.finacing_indicator_top, container, false);
        }
        TextView textView = (TextView) convertView;
        // The title must be set before measuring, since the width comes from this text; e.g. text
        // measuring 100 px gives 130 px plus 8 dp converted to pixels.
        textView.setText(tabTitles[position]);
        //宽度为文字宽度的1.3倍再加8dp
        textView.setWidth((int) (measureTextWidth(textView) * 1.3f) + AbViewUtil.dip2px(context, 8));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

    /**
     * 计算文字的宽度
     */
    private int measureTextWidth(TextView tv) {
        // A null view yields a width of 0.
        int width = 0;
        if (tv != null) {
            Rect bounds = new Rect();
            String text = tv.getText().toString();
            tv.getPaint().getTextBounds(text, 0, text.length(), bounds);
            // Left plus width equals the bounds' right edge, so any offset before the first glyph
            // is counted in the width.
            width = bounds.left + bounds.width();
        }
        return width;
    }
}
