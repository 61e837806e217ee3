/*
 * Builds the financing tab screen. initViews sets a title with a visible left button, then links a
 * scrolling tab indicator to a pager whose pages come from FinancialPagerAdapter. Tab text
 * switches between the primary colour and the default text colour as pages change. The bound
 * fields must already be set when initViews runs, because setupIndicator uses them directly.
 * loadData does nothing here.
 */
package com.meltetro.view.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;

import com.selvenor.views.tabIndicator.IndicatorViewPager;
import com.selvenor.views.tabIndicator.ScrollIndicatorView;
import com.selvenor.views.tabIndicator.transition.OnTransitionTextListener;
import com.meltetro.R;
import com.meltetro.adapter.FinancialPagerAdapter;
import com.meltetro.base.BaseFragment;
import com.meltetro.view.view.BanSlidingViewPager;
import com.meltetro.view.view.TitleView;

public class FinancingFragment extends BaseFragment {


    @Bind(R.id.scroll_indicator)
    ScrollIndicatorView scrollIndicator;
    @Bind(R.id.viewpager)
    BanSlidingViewPager viewpager;
    @Bind(R.id.title)
    TitleView title;
    /**
     * Created once per setupIndicator call; it keeps tab selection and page swipes in step.
     */
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void initViews() {

        setupIndicator();

    }

    @Override
    protected void loadData() {

    }



    private void setupIndicator() {

        setupTitleWithLeftVisibility(title, "理财", View.VISIBLE);
        int selectColor = ContextCompat.getColor(context, R.color.primaryColor);
        int unSelectColor = ContextCompat.getColor(context, R.color.default_text_color);
        scrollIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        indicatorViewPager = new IndicatorViewPager(scrollIndicator, viewpager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        indicatorViewPager.setAdapter(new FinancialPagerAdapter(getChildFragmentManager(), context));
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not rebuild them.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financing;
    }







}
