// Stand-in written for this project: plain replacement of MPAndroidChart's legend settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
