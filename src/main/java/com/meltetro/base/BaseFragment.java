/*
 * Base fragment built on LazyFragment. onCreateView inflates the layout from getLayoutId, binds
 * ButterKnife views, calls initViews, marks the view as created and then calls lazyLoad. lazyLoad
 * calls loadData only when the view exists and the inherited isVisible flag is set. onDestroyView
 * unbinds the views and passes this fragment to HttpUtils.cancel. The title, refresh and
 * permission helpers match BaseActivity's, except that no title helper here binds a back action.
 */
package com.meltetro.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selvenor.views.LazyFragment;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.meltetro.net.HttpUtils;
import com.meltetro.view.view.TitleView;

public abstract class BaseFragment extends LazyFragment {
    protected final String tag = getClass().getSimpleName();
    protected Context context;
    /**
     * The request code that checkStoragePermission sends and onRequestPermissionsResult matches.
     */
    private int requestCode = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity serves as context; getActivity is read in onCreate, after the fragment
        // is attached.
        context = getActivity();
    }

    /**
     * Set only after inflation, binding and initViews succeed. lazyLoad refuses to load until it
     * is true.
     */
    private boolean viewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = null;
        // A layout id of 0 falls back to the superclass view. That path skips ButterKnife binding,
        // initViews and the lazyLoad call.
        if (getLayoutId() != 0) {
            if (v == null) {
                v = inflater.inflate(getLayoutId(), container, false);

                // Binding must happen before initViews so that the annotated view fields are
                // filled when subclasses use them.
                ButterKnife.bind(this, v);

                initViews();

                // Set before lazyLoad, which would otherwise log "不执行加载" and skip loadData on this
                // first call.
                viewCreated = true;

                lazyLoad();
            }
        } else {
            v = super.onCreateView(inflater, container, savedInstanceState);
        }

        return v;
    }

    protected void setupTitle(TitleView titleView, String title) {
        titleView.setTitle(title);
    }

    protected void setupTitleWithLeftVisibility(TitleView titleView, String title, int visibility) {
        titleView.setTitle(title);

        if (visibility == 0) {
            titleView.getLeftTitleView().setVisibility(View.INVISIBLE);
        } else {
            titleView.getLeftTitleView().setVisibility(View.VISIBLE);
        }

    }


    protected void setupTitleWithTextButtons(TitleView titleView, String title, String leftText, String rightText) {
        titleView.setTitle(title);
        titleView.setLeftTextButton(leftText);
        titleView.setRightTextButton(rightText);
    }

    /**
     * The left view is hidden with INVISIBLE every time, whatever visibility holds.
     */
    protected void setupTitleWithTextButtonsHidden(TitleView titleView, String title, String leftText, String rightText, int visibility) {
        titleView.setTitle(title);
        titleView.setLeftTextButton(leftText);
        titleView.setRightTextButton(rightText);
        titleView.getLeftTitleView().setVisibility(View.INVISIBLE);
    }

    /**
     * Same as the text-button variant, but the title comes from a string resource id instead of a
     * String.
     */
    protected void setupTitleResWithTextButtons(TitleView titleView, int res, String leftText, String rightText, int visibility) {
        titleView.setTitle(res);
        titleView.setLeftTextButton(leftText);
        titleView.setRightTextButton(rightText);
        titleView.getLeftTitleView().setVisibility(View.INVISIBLE);
    }

    protected void setupTitleWithButtons(TitleView titleView, String title,
                                         int leftDrawableId, String leftText,
                                         int rightDrawableId, String rightText) {
        titleView.setTitle(title);
        titleView.setLeftImageButton(leftDrawableId);
        titleView.setLeftTextButton(leftText);
        titleView.setRightImageButton(rightDrawableId);
        titleView.setRightTextButton(rightText);
    }

    /**
     * Posted to the view's queue so that refreshing starts after the current UI pass instead of
     * during it.
     */
    protected void startRefreshing(final SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });

        }
    }

    /**
     * Clears only one indicator per call: refreshing if active, otherwise loading more.
     */
    protected void stopRefreshing(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            } else if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * 初始化UI控件
     */
    protected abstract void initViews();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 获取布局id
     *
     * @return 布局资源id，为0时使用默认视图
     */
    protected abstract int getLayoutId();

    @Override
    protected void lazyLoad() {
        // Both conditions are needed. isVisible comes from LazyFragment and viewCreated from
        // onCreateView, so a call while either is false only logs.
        if (viewCreated && isVisible) {
            loadData();
            Log.e(tag, "加载数据");
        } else {
            Log.e(tag, "不执行加载");
        }
    }

    /**
     * The activity is used only for the permission check. The request goes through the fragment's
     * own requestPermissions, so the result arrives in this fragment's onRequestPermissionsResult.
     * Returns true below M or when write access is granted; otherwise it returns false and the
     * caller has to retry after the result.
     */
    protected boolean checkStoragePermission(Activity activity) {
        boolean res = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            res = true;
        }

        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // As in BaseActivity, a denied READ for our code triggers another request at once, and a
        // denied WRITE is not acted on.
        if (requestCode == this.requestCode) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, this.requestCode);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding happens once the view is gone, so the bound view fields are released together
        // with it.
        ButterKnife.unbind(this);

        // Requests that HttpUtils holds for this fragment are cancelled along with its view.
        HttpUtils.cancel(this);
    }
}
