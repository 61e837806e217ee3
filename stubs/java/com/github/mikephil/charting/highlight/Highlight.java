// Stand-in written for this project: plain replacement of MPAndroidChart's Highlight (only named by the app).
package com.github.mikephil.charting.highlight;

/**
 * Holds nothing here; the library's Highlight carries an x index and a data set index.
 */
public class Highlight {
}
