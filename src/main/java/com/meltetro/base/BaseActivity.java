/*
 * Base activity for the app's screens. Each instance is registered with AbActivityManager in
 * onCreate and removed in onDestroy. The title helpers fill a TitleView, and most of them make its
 * left view close the activity. The refresh helpers start and stop a SwipeToLoadLayout.
 * checkStoragePermission and onRequestPermissionsResult share request code 100: the first asks for
 * storage access, and the second asks again while read access stays denied.
 */
package com.meltetro.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selvenor.global.AbActivityManager;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.meltetro.view.view.TitleView;

public class BaseActivity extends AppCompatActivity {

    protected final String tag = getClass().getSimpleName();
    protected Context context;
    /**
     * Holds this activity for the back-button listener. It is set in onCreate, so it is null
     * before that; the listener checks for null.
     */
    private Activity self;
    /**
     * The same code is sent with the request and matched in onRequestPermissionsResult, so results
     * for other codes are ignored there.
     */
    private int requestCode = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Assigned right after super.onCreate so that subclasses can use context and self in their
        // own onCreate after calling super.
        self = this;
        context = this;
        AbActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removal comes before super.onDestroy, mirroring the add in onCreate, so each instance is
        // added and removed exactly once.
        AbActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void setupTitle(TitleView titleView, String title) {
        titleView.setTitle(title);

        //设置默认返回键可用
        bindBackButton(titleView);
    }

    /**
     * visibility is a plain flag, not a View constant: 0 makes the left view INVISIBLE (it keeps
     * its space) and any other value shows it. Unlike the other title helpers, no back action is
     * bound here.
     */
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

        //设置默认返回键可用
        bindBackButton(titleView);
    }

    /**
     * Both sides get an image and a text; the drawable ids and strings go straight to TitleView.
     */
    protected void setupTitleWithButtons(TitleView titleView, String title,
                                         int leftDrawableId, String leftText,
                                         int rightDrawableId, String rightText) {
        titleView.setTitle(title);
        titleView.setLeftImageButton(leftDrawableId);
        titleView.setLeftTextButton(leftText);
        titleView.setRightImageButton(rightDrawableId);
        titleView.setRightTextButton(rightText);

        //设置默认返回键可用
        bindBackButton(titleView);
    }

    /**
     * The isFinishing check stops a second tap from calling finish again while the activity is
     * already closing.
     */
    private void bindBackButton(TitleView titleView) {
        titleView.getLeftTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (self != null && !self.isFinishing())
                    self.finish();
            }
        });
    }

    /**
     * setRefreshing is posted to the view's message queue, so it runs after the current UI work,
     * for example the layout pass that follows onCreate, rather than at once.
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
     * Only one state is cleared per call, and refreshing wins: if the layout is both refreshing
     * and loading more, the load-more indicator stays on.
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
     * Returns true below Android M or when write access is already granted. Otherwise it starts
     * the system request for read and write and returns false, so the caller has to act again
     * after the result. Only WRITE is checked, but both permissions are requested.
     */
    protected boolean checkStoragePermission(Activity activity) {
        boolean res = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            res = true;
        }

        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Within our request, a denied READ is requested again at once, so the prompt repeats each
        // time READ comes back denied. A denied WRITE is not acted on.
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
}
