// Stand-in written for this project: plain replacement of OnekeyShare under the obfuscated name the app uses (a simple share chooser).
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;

public class b {
    private static final String[] PLATFORMS = {"Wechat", "SinaWeibo"};

    private boolean d;
    private String title;
    private String text;
    private String imagePath;
    private String url;
    private String titleUrl;
    private ShareContentCustomizeCallback callback;
    private Platform.ShareParams shareParams;

    public void d() {
        d = true;
    }

    public void b(String title) {
        this.title = title;
    }

    public void d(String text) {
        this.text = text;
    }

    public void e(String imagePath) {
        this.imagePath = imagePath;
    }

    public void g(String url) {
        this.url = url;
    }

    public void c(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void a(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows a plain list of two platforms and only keeps the built params. OnekeyShare's show
     * opens its share interface and shares through the chosen platform.
     */
    public void a(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform.ShareParams params = new Platform.ShareParams();
                        params.setText(text);
                        if (callback != null) {
                            callback.onShare(new Platform(PLATFORMS[which]), params);
                        }
                        shareParams = params;
                    }
                })
                .show();
    }
}
