// Stand-in written for this project: plain replacement of MPAndroidChart's Easing options.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        /**
         * Only one option here, whereas MPAndroidChart's EasingOption has many.
         */
        EaseInOutQuart
    }
}
