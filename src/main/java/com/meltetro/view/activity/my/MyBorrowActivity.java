/*
 * Shows the user's borrowings on two tabs, an in-repayment list and a repaid list, each a
 * BorrowFragment in a view pager. The text1 and text3 labels act as tabs while text2 is hidden,
 * and tapping a label selects its page. The page-change listener restyles the tabs so the selected
 * one has a red background and white text. It reuses the activity_my_investment layout.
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
import com.meltetro.view.fragment.my.BorrowFragment;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyBorrowActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.text1)
    TextView mText1;
    @Bind(R.id.text2)
    TextView mText2;
    @Bind(R.id.text3)
    TextView mText3;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private FragmentListPagerAdapter pagerAdapter;

    /**
     * The index in this list equals both the pager position and the fragment's "flag" argument: 0
     * for in repayment, 1 for repaid.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_investment);
        ButterKnife.bind(this);

        initTitle();
        initViews();
    }

    private void initTitle() {
        setupTitle(title, "我的借款");
    }

    private void initViews() {
        mText2.setVisibility(View.GONE);
        mText1.setText("还款中");
        mText3.setText("已还款");
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        // Builds exactly two fragments; adding a tab means raising this count and adding a case in
        // onClick and onPageSelected.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new BorrowFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void initViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The listener is added after this call, so it does not run for the initial page 0 and the
        // first tab keeps its initial styling.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @OnClick({R.id.text1, R.id.text3})
    public void onClick(View v) {
        // The clicked view is compared with the bound fields; any other view is ignored.
        if (v.equals(mText1)) {
            mViewPager.setCurrentItem(0);
        } else if (v.equals(mText3)) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Returns both tabs to the normal background and default text colour, so onPageSelected only
     * has to highlight the new one.
     */
    private void resetTabStyles() {
        mText1.setBackgroundResource(R.drawable.bg_corner_leftnormal);
        mText3.setBackgroundResource(R.drawable.bg_corner_rightnormal);
        mText1.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
        mText3.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each case clears both tabs first, then gives the selected one the red corner
            // background and white text. Positions other than 0 and 1 change nothing.
            switch (position) {
                case 0:
                    resetTabStyles();
                    mText1.setBackgroundResource(R.drawable.bg_corner_leftred);
                    mText1.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                    break;
                case 1:
                    resetTabStyles();
                    mText3.setBackgroundResource(R.drawable.bg_corner_rightred);
                    mText3.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                    break;
            }
        }

    }

}
