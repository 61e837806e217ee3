/*
 * Sets a tab's text colour: selectColor for the selected tab and unSelectColor for the others,
 * black and gray by default. setColor returns this so it can be chained.
 */
package com.selvenor.views.tabIndicator.transition;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Colours the text of the selected tab and of the others.
 */
public class OnTransitionTextListener implements OnTransitionListener {
    private int selectColor = Color.BLACK, unSelectColor = Color.GRAY;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View view, int position, boolean selected) {
        // Tabs that are not TextViews themselves, such as layouts that contain one, are left
        // unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
