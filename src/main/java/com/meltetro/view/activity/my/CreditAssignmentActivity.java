/*
 * Shows a three-page credit-assignment screen where a row of tabs and a ViewPager stay in step.
 * onCreate binds the views, then initView sets the title and builds three AssignmentFragment
 * instances that differ only in their "position" argument. These are handed to a
 * FragmentListPagerAdapter on the pager. Tapping a tab moves the pager to that page. Every page
 * change, whether from a tap or a swipe, goes through MyOnPageChangeListener, which resets all
 * tabs to their normal style and highlights the selected one.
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
import com.meltetro.view.fragment.my.assignment.AssignmentFragment;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CreditAssignmentActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.credit_assignment_tv_transferable)
    TextView tvTransferable;
    @Bind(R.id.credit_assignment_tv_transfer)
    TextView tvTransfer;
    @Bind(R.id.credit_assignment_tv_end)
    TextView tvEnd;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Holds the pages in pager order. Index i is both the fragment's position argument and the
     * pager page for tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_assignment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupTitle(title,"债权转让");
        // initFragments must run before initViewPager, because the adapter is built from this
        // list.
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        for (int i=0;i<3;i++) {
            Fragment fragment = new AssignmentFragment();
            Bundle bundle=new Bundle();
            // Positions 0, 1 and 2 match the tab order used in onClick and onPageSelected.
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void initViewPager() {
        adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The pager is set to page 0 before the listener is added, so onPageSelected does not run
        // for the first page. This code therefore does not set the first tab's starting style.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());

    }

    @OnClick({R.id.credit_assignment_tv_transfer,R.id.credit_assignment_tv_transferable,R.id.credit_assignment_tv_end})
    void onClick(View view){
        // The view is compared with the bound fields. A view that matches none of them leaves the
        // page unchanged.
        if (view.equals(tvTransferable)) {
            mViewPager.setCurrentItem(0);
        }else if (view.equals(tvTransfer)) {
            mViewPager.setCurrentItem(1);
        }else if (view.equals(tvEnd)) {
            mViewPager.setCurrentItem(2);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // For example, swiping from page 0 to page 2 calls this with 2. resetTabStyles returns
            // all three tabs to normal, then tvEnd gets the right-hand red background and white
            // text. A position outside 0 to 2 changes nothing.
            switch (position) {
                case 0:
                    resetTabStyles();
                    tvTransferable.setBackgroundResource(R.drawable.bg_corner_leftred);
                    tvTransferable.setTextColor(ContextCompat.getColor(context,R.color.white_color));
                    break;
                case 1:
                    resetTabStyles();
                    tvTransfer.setBackgroundResource(R.drawable.bg_corner_middleed);
                    tvTransfer.setTextColor(ContextCompat.getColor(context,R.color.white_color));
                    break;
                case 2:
                    resetTabStyles();
                    tvEnd.setBackgroundResource(R.drawable.bg_corner_rightred);
                    tvEnd.setTextColor(ContextCompat.getColor(context,R.color.white_color));
                    break;
                default:

                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Puts every tab back to its normal background and default text colour. This is why only one
     * tab stays highlighted once onPageSelected applies its own style.
     */
    private void resetTabStyles(){
        tvTransferable.setBackgroundResource(R.drawable.bg_corner_leftnormal);
        tvTransfer.setBackgroundResource(R.drawable.bg_corner_middlenormal);
        tvEnd.setBackgroundResource(R.drawable.bg_corner_rightnormal);
        tvTransferable.setTextColor(ContextCompat.getColor(context,R.color.default_text_color));
        tvTransfer.setTextColor(ContextCompat.getColor(context,R.color.default_text_color));
        tvEnd.setTextColor(ContextCompat.getColor(context,R.color.default_text_color));
    }
}
