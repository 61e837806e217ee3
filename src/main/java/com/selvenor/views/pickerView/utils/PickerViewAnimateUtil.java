package com.selvenor.views.pickerView.utils;

import android.view.Gravity;

import com.selvenor.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Gets animation resource.
     *
     * @param gravity the gravity.
     * @param isInAnim  the is in.
     * @return the animation resource.
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        // Only Gravity.BOTTOM has slide animations, with isInAnim choosing in or out; any other
        // gravity yields INVALID (-1), which is not a usable resource id.
        switch (gravity) {
            case Gravity.BOTTOM://底部动画
                return isInAnim ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        return INVALID;
    }
}
