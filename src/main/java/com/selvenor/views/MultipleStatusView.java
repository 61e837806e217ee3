/*
 * Switches between its inflated content children and two status texts built on demand. Every show
 * method goes through showStatus, which makes exactly one of the three states visible.
 */
package com.selvenor.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Its XML children are the content; showEmpty/showError hide them and show a status text. A tap on
 * the text reaches this view's own click listener (callers retry there).
 */
public class MultipleStatusView extends FrameLayout {
    private final List<View> contentViews = new ArrayList<>();
    private TextView emptyView;
    private TextView errorView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present when inflation ends count as content; views added later in code
        // are left alone by showStatus.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        showStatus(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            // Built once on first use and reused afterward.
            emptyView = createStatusView("暂无数据");
        }
        showStatus(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = createStatusView("加载失败，点击重试");
        }
        showStatus(errorView);
    }

    private TextView createStatusView(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        // setTextSize(float) takes sp, so this is 15sp.
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no click listener on the container, the tap does nothing.
                performClick();
            }
        });
        // Added last and at full size, so it draws above the content children.
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void showStatus(View status) {
        for (View v : contentViews) {
            // null means content: all content views return and both status texts hide.
            v.setVisibility(status == null ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            // Status texts not yet built stay null and are skipped.
            emptyView.setVisibility(status == emptyView ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(status == errorView ? VISIBLE : GONE);
        }
    }
}
