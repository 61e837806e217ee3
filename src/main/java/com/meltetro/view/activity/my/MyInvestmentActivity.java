/*
 * Shows the user's investments as three pager pages, one per state named on the three tab texts.
 * Each page is an InThePaymentFragment that receives its page index as the "flag" argument.
 * onCreate sets the layout, binds the views, sets the title, and builds the fragment list before
 * creating the adapter that reads it. Tapping a tab moves the pager to that index. The pager's
 * page listener then restyles the tabs, so the highlight comes only from page selection.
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
import butterknife.OnClick;

import com.meltetro.R;
import com.meltetro.adapter.FragmentListPagerAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.fragment.investment.InThePaymentFragment;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的投资
 */

public class MyInvestmentActivity extends BaseActivity {
    /**
     * Holds the page fragments in tab order. The adapter is built from this list, so it must be
     * filled before initViewPager runs.
     */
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
        setContentView(R.layout.activity_my_investment);
        // Binding must follow setContentView so the ids resolve in the inflated layout. It must
        // also come before initTitle and initViews, which use the bound fields.
        ButterKnife.bind(this);

        initTitle();
        initViews();
    }

    private void initTitle() {
        setupTitle(title, "我的投资");
    }

    private void initViews() {
        mText1.setText("投资中");
        mText2.setText("还款中");
        mText3.setText("已还款");

        // Fragments first, then the pager, because the adapter takes the list as it stands when it
        // is created.
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        // The loop index becomes both the page position and the "flag" argument. Page 1 ("还款中")
        // therefore gets flag 1.
        for (int i = 0; i < 3; i++) {
            Fragment fragment = new InThePaymentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void initViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every fragment attached. Switching tabs then does
        // not rebuild the other pages.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Each tab maps to a fixed page: text1 to 0, text2 to 1, text3 to 2.
     */
    @OnClick({R.id.text1, R.id.text2, R.id.text3})
    public void onClick(View view) {
        // Compares the clicked view with the bound tabs. A view that matches none of them leaves
        // the page unchanged.
        if (view.equals(mText1)) {
            mViewPager.setCurrentItem(0);
        } else if (view.equals(mText2)) {
            mViewPager.setCurrentItem(1);
        } else if (view.equals(mText3)) {
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Returns all three tabs to their unselected backgrounds and default text color.
     * onPageSelected calls it before highlighting one tab, so at most one tab looks selected.
     */
    private void resetTabs() {
        mText1.setBackgroundResource(R.drawable.bg_corner_leftnormal);
        mText2.setBackgroundResource(R.drawable.bg_corner_middlenormal);
        mText3.setBackgroundResource(R.drawable.bg_corner_rightnormal);

        mText1.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
        mText3.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
        mText2.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
    }

    /**
     * Restyles the tabs whenever the pager settles on a page, whether the change came from a swipe
     * or from onClick.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Each case resets all tabs, then gives the selected tab its red background and white
            // text. Positions outside 0–2 match no case and leave the styling as it was.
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
         * Scroll progress and scroll state are not used. Only the final selection changes the
         * tabs.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
