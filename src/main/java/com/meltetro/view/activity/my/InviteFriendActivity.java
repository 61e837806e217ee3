/*
 * Shows invite pages in a tabbed pager and lets the user share an invitation. onCreate binds the
 * views, builds the tabs and registers a broadcast receiver that passes invite record counts to
 * the pager adapter. It then asks the server for the share text, link, code and QR value and
 * stores them in fields. Tapping the title's right button asks for storage permission on Android
 * 6.0 and later, with a grant coming back through MPermissions to onSharePermissionGranted, or
 * shares at once on older versions. Sharing copies a bundled logo to external storage and hands
 * its path, with the fetched text, to the share kit.
 */
package com.meltetro.view.activity.my;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.b;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.tabIndicator.IndicatorViewPager;
import com.selvenor.views.tabIndicator.ScrollIndicatorView;
import com.selvenor.views.tabIndicator.slidebar.ColorBar;
import com.selvenor.views.tabIndicator.transition.OnTransitionTextListener;
import com.meltetro.R;
import com.meltetro.adapter.InvitePagerAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.global.AppConstants;
import com.meltetro.global.RoutePaths;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.helper.ShareTextCustomizer;
import com.meltetro.view.view.TitleView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class InviteFriendActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.invite_scroll_indicator)
    ScrollIndicatorView scrollIndicator;
    @Bind(R.id.invite_friend_viewpager)
    ViewPager viewpager;

    private IndicatorViewPager indicatorViewPager;
    private InvitePagerAdapter pagerAdapter;

    private RecordReceiver recordReceiver;

    /**
     * These are set only by a successful loadInviteInfo response and stay null until then;
     * shareInvite passes whatever they hold at the time.
     */
    String shareTitle, shareContent, registerAddress, invitationCode, twoDimension;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);

        initViews();

        loadInviteInfo();
    }

    /**
     * Posts with no parameters. Only result code "0" copies the five response values into the
     * share fields, and optString turns a missing key into an empty string. Any other code, or a
     * failed request, only shows the message as a toast and leaves earlier values as they were.
     */
    public void loadInviteInfo() {
        String url = "https://203.0.113.10/appContent/invitationFriends.app";
        HttpUtils.postWithLog(url, null, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject response, String resultCode, String resultMsg) {
                if (resultCode.equals("0")) {
                    shareTitle = response.optString("contentTitle");
                    shareContent = response.optString("contentTxt");
                    registerAddress = response.optString("registerAddress");
                    invitationCode = response.optString("invitationCode");
                    twoDimension = response.optString("twoDimension");
                } else {
                    Tools.showTextToast(InviteFriendActivity.this.context, resultMsg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Tools.showTextToast(InviteFriendActivity.this.context, msg);
            }
        });
    }

    private void initViews() {
        setupTitleWithButtons(title, "邀请好友", R.mipmap.ic_title_back, "", R.mipmap.ic_invite_qr_more, "");
        registerRecordReceiver();

        title.getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 storage permissions are granted at install time, so sharing starts
                // at once. From API 23 the result arrives later in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(InviteFriendActivity.this, AppConstants.DEFAULT_CODE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    shareInvite();
                }
            }
        });

        // Tab titles shift between the primary and default text colours as pages scroll, and a
        // primary-coloured ColorBar marks the current tab.
        int selectedColor = ContextCompat.getColor(context, R.color.primaryColor);
        int unselectedColor = ContextCompat.getColor(context, R.color.default_text_color);
        scrollIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unselectedColor));
        scrollIndicator.setScrollBar(new ColorBar(InviteFriendActivity.this, ContextCompat.getColor(context, R.color.primaryColor), 4));

        // The IndicatorViewPager keeps the tab strip and the pager in step, so the adapter is set
        // through it rather than directly on the ViewPager.
        indicatorViewPager = new IndicatorViewPager(scrollIndicator, viewpager);
        pagerAdapter = new InvitePagerAdapter(getSupportFragmentManager(), context);
        indicatorViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Registered once from initViews and released in onDestroy. It receives only broadcasts with
     * the RoutePaths.INVITE_RECORD_PACKAGE action.
     */
    private void registerRecordReceiver() {
        recordReceiver = new RecordReceiver();
        IntentFilter intentFilter = new IntentFilter(RoutePaths.INVITE_RECORD_PACKAGE);
        registerReceiver(recordReceiver, intentFilter);
    }

    /**
     * Passes the record count from a broadcast's "recordAmount" extra to the pager adapter. A
     * missing or empty extra, or an adapter that has not been built yet, is ignored.
     */
    private class RecordReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String count = intent.getStringExtra("recordAmount");
            if (pagerAdapter != null && !AbStrUtil.isEmpty(count)) {
                pagerAdapter.setRecordCount(count);
            }
        }
    }

    /**
     * 邀请
     */
    private void shareInvite() {
        // ShareSDK is initialised on every share before the share object is built. The object
        // receives the title, the content, the local image path from saveShareImage, the register
        // address twice, and a ShareTextCustomizer built from the content and address. The final
        // call, with this activity, comes only after all of these values are set.
        ShareSDK.initSDK(this);
        b oks = new b();
        oks.d();
        oks.b(shareTitle);
        oks.d(shareContent);
        oks.e(saveShareImage());
        oks.g(registerAddress);
        oks.c(registerAddress);
        oks.a(new ShareTextCustomizer(shareContent, registerAddress));
        oks.a(this);
    }

    /**
     * Returns the absolute path of sharesImg.png in a "meltetro" folder on external storage. The
     * raw logo resource is copied there only when the file does not exist yet, so later calls
     * reuse the first copy. On an IOException the partial file is deleted, but the same path is
     * still returned.
     */
    public String saveShareImage() {
        File appDir = new File(Environment.getExternalStorageDirectory(), "meltetro");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir.getPath() + "/sharesImg.png");
        if (!file.exists()) {
            try (InputStream is = getResources().openRawResource(R.raw.logo);
                 FileOutputStream fos = new FileOutputStream(file)) {
                file.createNewFile();
                int nextByte;
                // Copies one byte per call until read returns -1 at the end of the stream.
                while ((nextByte = is.read()) != -1) {
                    fos.write(nextByte);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because the receiver field is set only once initViews has run.
        if (recordReceiver != null) {
            unregisterReceiver(recordReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions sends the result to the @PermissionGrant or @PermissionDenied method of
        // this class whose code matches, through the class's permission proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(AppConstants.DEFAULT_CODE)
    public void onSharePermissionGranted() {
        shareInvite();
    }

    /**
     * Shows AppConstants.PERMISSION_MESSAGE as a toast; sharing does not start on this path.
     */
    @PermissionDenied(AppConstants.DEFAULT_CODE)
    public void onSharePermissionDenied() {
        Tools.showTextToast(this, AppConstants.PERMISSION_MESSAGE);
    }

}
