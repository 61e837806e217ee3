/*
 * ScrollIndicatorView calls this for every tab on each selection, saying whether that tab is now
 * the selected one.
 */
package com.selvenor.views.tabIndicator.transition;

import android.view.View;

public interface OnTransitionListener {
    void onTransition(View view, int position, boolean selected);
}
