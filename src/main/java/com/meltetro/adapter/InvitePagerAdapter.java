/*
 * Supplies the two tabs of the invitation screen, invite code and invite records, pairing each
 * title in tabTitles with the fragment at the same index. The fragments are built once in the
 * constructor. setRecordCount can rewrite the second title to include a count and asks the
 * indicator to rebuild its tabs. Each tab view gets a white background, a 46 dp height and a width
 * derived from its current title.
 */
package com.meltetro.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.AbViewUtil;
import com.selvenor.views.tabIndicator.IndicatorViewPager;
import com.meltetro.R;
import com.meltetro.base.BaseFragment;
import com.meltetro.view.fragment.my.invite.InviteCodeFragment;
import com.meltetro.view.fragment.my.invite.InviteRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请码Pager
 */

public class InvitePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


    /**
     * An instance field, so changes from setRecordCount stay with this adapter; index 1 is the
     * title that gets the count.
     */
    private String tabTitles[] = new String[]{"邀请码", "邀请记录"};
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;

    public InvitePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        createFragments();
    }

    /**
     * 设置邀请记录人数
     */
    public void setRecordCount(String recordCount) {
        // An empty count leaves the title and tabs as they are; for "5" the second title becomes
        // 邀请记录(5), and notifyDataSetChanged lets the tabs rebuild with the new text.
        if (!AbStrUtil.isEmpty(recordCount)) {
            tabTitles[1] = "邀请记录" + "(" + recordCount + ")";
            notifyDataSetChanged();
        }
    }

    private void createFragments() {
        BaseFragment fragment = null;
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                fragment = new InviteCodeFragment();
            } else if (i == 1) {
                fragment = new InviteRecordFragment();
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
        convertView = convertView == null
                ? LayoutInflater.from(context).inflate(R.layout.finacing_indicator_top, container, false)
                : convertView;
        TextView textView = (TextView) convertView;
        textView.setText(tabTitles[position]);
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
        textView.setHeight(AbViewUtil.dip2px(context, 46));
        // Width is recomputed from the title just set, so the longer record title yields a wider
        // tab: 1.3 times the text width plus 8 dp.
        textView.setWidth((int) (measureTextWidth(textView) * 1.3f) + AbViewUtil.dip2px(context, 8));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

    private int measureTextWidth(TextView tv) {
        int width = 0;
        if (tv != null) {
            Rect bounds = new Rect();
            String text = tv.getText().toString();
            tv.getPaint().getTextBounds(text, 0, text.length(), bounds);
            width = bounds.left + bounds.width();
        }
        return width;
    }
}
