/*
 * Funnels both visibility signals into one flag and into lazyLoad. lazyLoad runs on every change
 * to visible while a view exists, so it must tolerate repeated calls.
 */
package com.selvenor.views;

import android.support.v4.app.Fragment;

/**
 * Calls lazyLoad each time the fragment becomes visible: as a ViewPager page (setUserVisibleHint)
 * or when shown again after hide (onHiddenChanged). A fragment never paged or hidden is visible.
 */
public abstract class LazyFragment extends Fragment {
    /**
     * The flag is kept even without a view, so at view creation it tells the subclass whether to
     * load.
     */
    protected boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    private void onVisibilityChanged(boolean visible) {
        isVisible = visible;
        // Without a view the subclass loads once its view is created.
        if (visible && getView() != null) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
