/*
 * Shows the user's red packets as three pager pages, one per packet type named on the tab texts.
 * Each page is a MortgageRedPacketFragment that receives its page index as the "flag" argument.
 * onCreate binds the views, then initViews labels the tabs, gives each one a listener that jumps
 * to its fixed index, and builds the fragments before the adapter. The pager's page listener
 * restyles the tabs on each selection through resetTabs.
 */
package com.meltetro.view.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.adapter.FragmentListPagerAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.fragment.redpacket.MortgageRedPacketFragment;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的红包
 */

public class MyRedPacketActivity extends BaseActivity {
    /**
     * The page the pager opens on. It is read only once, in initViewPager, and nothing here
     * changes it from 0.
     */
    private int selectedIndex = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;

    @Bind(R.id.title) TitleView title;
    @Bind(R.id.text1) TextView mText1;
    @Bind(R.id.text2) TextView mText2;
    @Bind(R.id.text3) TextView mText3;
    @Bind(R.id.viewPager) ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        // Views must be bound before initViews, which sets text and listeners on them.
        ButterKnife.bind(this);

        initTitle();
        initViews();
    }

    private void initTitle() {
        setupTitle(title, "我的红包");
    }

    private void initViews() {
        mText1.setText("抵现红包");
        mText2.setText("满额红包");
        mText3.setText("现金红包");

        // Each tab gets its own listener that carries a fixed page index. Tapping mText2, for
        // example, selects page 1.
        mText1.setOnClickListener(new PageTabClickListener(0));
        mText2.setOnClickListener(new PageTabClickListener(1));
        mText3.setOnClickListener(new PageTabClickListener(2));

        initFragments();
        initViewPager();
    }

    private void initFragments() {
        // The loop index is the page position and the "flag" argument, so page 2 ("现金红包") gets
        // flag 2.
        for (int i = 0; i < 3; i++) {
            Fragment fragment = new MortgageRedPacketFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void initViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // The list must already be filled, because the adapter is created from it here.
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(selectedIndex);
        // A limit of 2 over three pages keeps every fragment attached, so switching tabs does not
        // rebuild pages.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Stores the page index given at construction and moves the pager there on click. An index
     * outside the adapter's range is left for the pager to handle.
     */
    private class PageTabClickListener implements View.OnClickListener {
        private int position = 0;
        public PageTabClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(position);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Each case resets all tabs, then marks the selected one with a red background and white
         * text. Positions outside 0–2 match no case and leave the tabs unchanged.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position){
                case 0:
                    resetTabs();
                    mText1.setBackgroundResource(R.drawable.bg_corner_leftred);
                    mText1.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                    break;
                case 1:
                    resetTabs();
                    mText2.setBackgroundResource(R.drawable.bg_corner_middleed);
                    mText2.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                    break;
                case 2:
                    resetTabs();
                    mText3.setBackgroundResource(R.drawable.bg_corner_rightred);
                    mText3.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                    break;

            }
        }

        /**
         * Scroll progress and scroll state are unused. Tab styling depends only on the settled
         * page.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Puts all tabs back to the unselected look. onPageSelected calls it first, so only the newly
     * selected tab keeps the highlight.
     */
    private void resetTabs() {
        mText1.setBackgroundResource(R.drawable.bg_corner_leftnormal);
        mText2.setBackgroundResource(R.drawable.bg_corner_middlenormal);
        mText3.setBackgroundResource(R.drawable.bg_corner_rightnormal);

        mText1.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
        mText2.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
        mText3.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
    }
}
