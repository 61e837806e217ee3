/*
 * Shows a list of info rows, a customer service phone number and a new-version badge, and drives
 * the app update flow. initViews hides the badge, then fires two posts whose callbacks fill in the
 * phone number and reveal the badge when the server reports an update. Most row clicks start an
 * activity, usually a web page given a title and url. The version row instead asks AppUpdater to
 * check, which calls back onUpdateAvailable. The update dialog requests storage permission with
 * code 0 on newer devices, and the permission callbacks start the download using the url stored in
 * downloadUrl.
 */
package com.meltetro.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.helper.AppUpdater;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseFragment;
import com.meltetro.entity.UpdateVersion;
import com.meltetro.view.activity.more.AboutUsActivity;
import com.meltetro.view.activity.more.ServiceTelActivity;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.view.TitleView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import org.json.JSONObject;

public class MoreFragment extends BaseFragment implements AppUpdater.UpdateListener {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @Bind(R.id.rl_newbie_guide)
    RelativeLayout mRlNewbieGuide;
    @Bind(R.id.rl_description_charges)
    RelativeLayout mRlDescriptionCharges;
    @Bind(R.id.rl_security_assurance)
    RelativeLayout mRlSecurityAssurance;
    @Bind(R.id.rl_help_center)
    RelativeLayout mRlHelpCenter;
    @Bind(R.id.rl_contact_service)
    RelativeLayout mRlContactService;
    @Bind(R.id.rl_cooperative_partner)
    RelativeLayout mRlCooperativePartner;
    @Bind(R.id.rl_mediaLink)
    RelativeLayout mRlMediaLink;
    @Bind(R.id.tv_version_updating)
    TextView mTvVersionUpdating;
    @Bind(R.id.fragment_more_tv_service_phone)
    TextView tvPhone;
    /**
     * Filled only by loadServicePhone's success callback and null until then, which onClick checks
     * before passing it on.
     */
    private String servicePhone;
    @Bind(R.id.iv_version_new)
    ImageView ivNewVersion;
    @Bind(R.id.tv_version_text)
    TextView mTvVersionText;
    @Bind(R.id.rl_version_updating)
    RelativeLayout mRlVersionUpdating;
    /**
     * Created in initViews, so checkUpdate and both download paths rely on initViews having run
     * first.
     */
    private AppUpdater appUpdater;

    @Override
    protected void initViews() {
        setupTitleWithLeftVisibility(mTitle, "更多", View.VISIBLE);
        // The badge and its text start hidden and are shown only once checkAppVersion's reply
        // reports an update.
        ivNewVersion.setVisibility(View.GONE);
        mTvVersionText.setVisibility(View.GONE);
        loadServicePhone();
        appUpdater = new AppUpdater(getActivity(), 1);
        checkAppVersion();

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    //  检测更新
    private void checkUpdate() {
        // The listener registered here is how a newer version reaches this fragment, through
        // onUpdateAvailable.
        appUpdater.checkUpdate();
        appUpdater.setUpdateListener(this);
    }

    @OnClick({R.id.rl_about_us, R.id.rl_newbie_guide, R.id.rl_description_charges,
            R.id.rl_security_assurance, R.id.rl_help_center, R.id.rl_contact_service,
            R.id.rl_cooperative_partner, R.id.rl_mediaLink, R.id.rl_version_updating})
    public void onClick(View v) {
        // The switch fills a single Intent, which is started at the end. Each case only sets the
        // target class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_about_us://关于我们
                intent.setClass(context, AboutUsActivity.class);
                break;
            case R.id.rl_newbie_guide://新手指南
                // WebViewActivity receives its page through the "title" and "url" extras. The
                // other web rows follow the same pattern with different pages.
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "新手指南");
                intent.putExtra("url", "https://203.0.113.10/appContent/newbieGuide.app");
                break;
            case R.id.rl_description_charges://资费说明
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "资费说明");
                intent.putExtra("url", "https://203.0.113.10/appContent/ratesDescription.app");
                break;
            case R.id.rl_security_assurance://安全保障
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "安全保障");
                intent.putExtra("url", "https://203.0.113.10/appContent/safetyGuarantee.app");
                break;
            case R.id.rl_help_center://帮助中心
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("url", "https://203.0.113.10/appContent/helpCenter.app");
                break;
            case R.id.rl_contact_service://联系客服
                intent.setClass(context, ServiceTelActivity.class);
                // The phone extra is added only when the number has already loaded and is
                // non-empty. Otherwise ServiceTelActivity starts without it.
                if (!AbStrUtil.isEmpty(servicePhone)) {
                    intent.putExtra("sysWebsitetel", servicePhone);
                }
                break;
            case R.id.rl_cooperative_partner://合作伙伴
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "合作伙伴");
                intent.putExtra("url", "https://203.0.113.10/appContent/collaborationPartner.app");
                break;
            case R.id.rl_mediaLink://媒体链接
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "媒体链接");
                intent.putExtra("url", "https://203.0.113.10/appContent/mediaUrl.app");
                break;
            case R.id.rl_version_updating://版本更新
                checkUpdate();
                // Returns instead of breaking because no class was set on the intent. The update
                // check shows its own dialog through the listener.
                return;
        }
        startActivity(intent);
    }

    //加载客服电话
    private void loadServicePhone() {
        String url = "https://203.0.113.10/appContent/servicePhone.app";
        HttpParams params = new HttpParams();
        // Sent with no parameters. Its callbacks arrive after initViews has returned.
        HttpUtils.postWithLog(url, params, new ResponseCallback(getActivity()) {
            @Override
            public void onDataReceived(JSONObject data, String status, String message) {
                // optString yields an empty string rather than null when the key is absent. A
                // reply without the number therefore shows empty text and leaves servicePhone
                // empty, which onClick skips.
                servicePhone = data.optString("sysWebsitetel");
                tvPhone.setText(servicePhone);
            }

            // On failure nothing changes: servicePhone stays null and the phone text keeps
            // whatever the layout gave it.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    //检查版本更新
    private void checkAppVersion() {
        String url = "https://203.0.113.10/appUser/getAppVersion.app";
        HttpParams params = new HttpParams();
        params.put("type", "1");
        HttpUtils.postWithLog(url, params, new ResponseCallback(getActivity()) {
            @Override
            public void onDataReceived(JSONObject data, String status, String message) {
                // The whole data object is mapped onto UpdateVersion, and only its isUpdate flag
                // is read.
                UpdateVersion result = AbJsonUtil.fromJson(data.toString(), UpdateVersion.class);
                String isUpdate = result.getIsUpdate();
                // Comparing from the literal side keeps a missing flag from throwing. An isUpdate
                // of "1" shows both the badge and the text, while "0", null or any other value
                // hides both.
                if ("1".equals(isUpdate)) {
                    ivNewVersion.setVisibility(View.VISIBLE);
                    mTvVersionText.setVisibility(View.VISIBLE);
                } else {
                    ivNewVersion.setVisibility(View.GONE);
                    mTvVersionText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the badge is hidden here, because the text was already hidden in initViews.
                ivNewVersion.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Bridges the update dialog and the permission callback. It is set by onUpdateAvailable and
     * read by downloadApk, which receives no url of its own.
     */
    private String downloadUrl;

    //处理权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the permission library, which for requestCode 0 calls downloadApk or
        // onStoragePermissionDenied through the generated proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The request code 0 used here, in the proxy and in showUpdateDialog must stay equal, or a
     * grant no longer starts the download.
     */
    @PermissionGrant(0)
    public void downloadApk() {
        appUpdater.downloadApk(downloadUrl);
    }

    @PermissionDenied(0)
    public void onStoragePermissionDenied() {
        Tools.showTextToast(getActivity(), "未开启文件读取权限");
    }

    //有新版本弹出升级对话框
    @Override
    public void onUpdateAvailable(String title, String description, final String url) {
        this.downloadUrl = url;
        showUpdateDialog(title, description, url);
    }

    private void showUpdateDialog(String title, String description, final String url) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(title);
        alert.setMessage(description);
        // Not cancelable, so back presses and outside taps cannot dismiss it, and the user has to
        // pick one of the two buttons.
        alert.setCancelable(false);
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // From API 23 storage access is a runtime permission, so the download waits for
                // the grant callback. Older versions grant it at install time and download
                // straight away with the url argument.
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissions.requestPermissions(MoreFragment.this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    appUpdater.downloadApk(url);
                }
            }
        });
        alert.show();
    }
}
