// Stand-in written for this project: plain replacement of ShareSDK's entry point (no share service here).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Does nothing here, whereas ShareSDK's initSDK initializes the SDK.
     */
    public static void initSDK(Context context) {
    }
}
