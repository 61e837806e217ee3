/*
 * Shows the user's account, phone and email-verification state plus a gesture-lock switch, and
 * routes taps to the email, password and gesture screens or to logout. onCreate binds the views,
 * and initView sets up pull-to-refresh, hides logout for guests and calls loadSettingCenter. That
 * same request runs again on a pull or when a child screen returns a non-empty email. onResume
 * runs after creation and after every return from another screen. It puts placeholders in place
 * for guests and sets the disabled switch from the session, and onClick reads that switch to
 * choose between verifying a gesture and setting one up.
 */
package com.meltetro.view.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseActivity;
import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.gesture.GestureEditActivity;
import com.meltetro.view.activity.gesture.GestureVerifyActivity;
import com.meltetro.view.activity.login.LoginActivity;
import com.meltetro.view.view.ShSwitchView;
import com.meltetro.view.view.TitleView;

import org.json.JSONObject;

/**
 * 设置中心
 */
public class SettingCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the prompt dialog so that its button listeners can dismiss it. A new dialog replaces
     * it on each tap that needs one.
     */
    private Dialog   gestureDialog;
    private TextView dialogMissView;
    private TextView dialogSetView;
    /**
     * These fields are package-private because the generated binder assigns them directly.
     */
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.tv_username)
    TextView  mTvUsername;
    @Bind(R.id.tv_phone_number)
    TextView  mTvPhoneNumber;
    @Bind(R.id.tv_email)
    TextView  mTvEmail;
    @Bind(R.id.tv_email_authentication)
    TextView  mTvEmailAuthentication;
    @Bind(R.id.rl_email_authentication)
    RelativeLayout mRlEmailAuthentication;
    @Bind(R.id.tv_login_pass)
    TextView  mTvLoginPass;
    @Bind(R.id.tv_login_pass_authentication)
    TextView  mTvLoginPassAuthentication;
    @Bind(R.id.rl_login_pass_authentication)
    RelativeLayout mRlLoginPassAuthentication;
    @Bind(R.id.tv_deal_pass)
    TextView  mTvDealPass;
    @Bind(R.id.tv_deal_pass_authentication)
    TextView  mTvDealPassAuthentication;
    @Bind(R.id.rl_deal_pass_authentication)
    RelativeLayout mRlDealPassAuthentication;
    @Bind(R.id.btn_exit_login)
    Button    mBtnExitLogin;
    @Bind(R.id.swipe_view)
    SwipeRefreshLayout refresh;
    @Bind(R.id.switch_view)
    ShSwitchView       switchView;
    @Bind(R.id.setting_center_tv_alter_gesture)
    TextView           tvAlterGesture;
    @Bind(R.id.setting_center_rl_gesture)
    RelativeLayout     rlGesture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_center);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. initView comes after binding because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupTitle(mTitle, "设置中心");
        refresh.setColorSchemeResources(R.color.google_blue, R.color.google_red, R.color.google_yellow, R.color
                .google_green);
        // The switch is disabled so the user cannot toggle it. It only shows state, set by
        // onResume and by the gesture tap paths.
        switchView.setOn(false);
        switchView.setEnabled(false);

        refresh.setOnRefreshListener(this);

        if (!ZYApplication.instance.isLoggedIn()) {
            mBtnExitLogin.setVisibility(View.GONE);
        } else {
            mBtnExitLogin.setVisibility(View.VISIBLE);
        }
        // The details load even for guests. onResume then puts placeholders over the fields that
        // guests should not see filled.
        loadSettingCenter();
    }

    @OnClick({R.id.rl_email_authentication, R.id.rl_login_pass_authentication, R.id.rl_deal_pass_authentication,
            R.id.btn_exit_login, R.id.setting_center_rl_gesture,R.id.setting_center_tv_alter_gesture})
    public void onClick(View view) {
        // Only the plain navigation cases use this shared intent. The gesture cases build their
        // own intents.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_email_authentication:
                intent.setClass(context, EmailAuthenticationActivity.class);
                // onActivityResult ignores the request code. It reloads only when the returned
                // intent carries a non-empty email extra.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_login_pass_authentication:
                intent.setClass(context, ChangeLoginPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_center_rl_gesture:
                // redirectToLoginIfNeeded returns true once it has opened the login screen, so a
                // guest's tap goes to login instead.
                if (!redirectToLoginIfNeeded()) {
                    // When the switch is on, a gesture is stored. The user must verify it with
                    // flag "1", and the switch is turned off at once; onResume sets it again from
                    // the session when this screen returns.
                    if (switchView.isOn()) {
                        Intent verifyIntent = new Intent(context, GestureVerifyActivity.class);
                        verifyIntent.putExtra("gestureFlag", "1");
                        startActivityForResult(verifyIntent, 98);
                        switchView.setOn(false);
                    } else {
                        Intent editIntent = new Intent(context, GestureEditActivity.class);
                        editIntent.putExtra("type", 1);
                        startActivityForResult(editIntent, 100);
                    }
                }
                break;
            case R.id.setting_center_tv_alter_gesture:
                if (!redirectToLoginIfNeeded()) {
                    // To change an existing gesture, the verifier opens with flag "alter" and no
                    // result is expected.
                    if (switchView.isOn()) {
                        Intent alterIntent = new Intent();
                        alterIntent.setClass(context, GestureVerifyActivity.class);
                        alterIntent.putExtra("gestureFlag", "alter");
                        startActivity(alterIntent);
                    } else {
                        // With no gesture stored, a dialog offers to set one up before any change
                        // is allowed.
                        LayoutInflater inflater = LayoutInflater.from(context);
                        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.layout_dialog_gesture,null);
                        dialogView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        gestureDialog = new Dialog(context);
                        WindowManager.LayoutParams params = gestureDialog.getWindow().getAttributes();
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        // The dialog cannot be cancelled by back or by an outside touch, so only
                        // its two buttons close it.
                        gestureDialog.setCancelable(false);
                        gestureDialog.setCanceledOnTouchOutside(false);
                        // On Android, requestWindowFeature must be called before setContentView,
                        // or the call fails.
                        gestureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        gestureDialog.setContentView(dialogView);
                        Window window = gestureDialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        gestureDialog.show();

                         // The buttons are looked up in dialogView itself, which is the content of
                         // this dialog.
                         dialogMissView = (TextView) dialogView.findViewById(R.id.dialog_miss);
                         dialogSetView = (TextView) dialogView.findViewById(R.id.dialog_set);
                        dialogMissView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gestureDialog.dismiss();
                            }
                        });
                        dialogSetView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent editIntent = new Intent(context, GestureEditActivity.class);
                                editIntent.putExtra("type", 1);
                                startActivityForResult(editIntent, 100);
                                // The switch shows on as soon as the editor is launched. The next
                                // onResume recomputes it from the session's "gesture" value.
                                switchView.setOn(true);
                                gestureDialog.dismiss();
                            }
                        });

                    }
                }
                break;
            case R.id.rl_deal_pass_authentication:
                intent.setClass(context, ChangeDealPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_exit_login:
                logout();
                break;
        }

    }

    /**
     * Returns true, after starting the login screen, when nobody is logged in, and false
     * otherwise, so callers go on only with a user present.
     */
    private boolean redirectToLoginIfNeeded() {
        if (!ZYApplication.instance.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Posts the logout with empty parameters. On success it clears the session, opens login and
     * finishes this screen, so back does not return here. On failure it shows the error and keeps
     * the session.
     */
    private void logout() {
        HttpParams params = new HttpParams();
        String url = "https://203.0.113.10/appUser/loginOut.app";
        HttpUtils.postWithLog(url, params, new ResponseCallback(this, "正在退出登录...") {
            @Override
            public void onDataReceived(JSONObject data, String status, String msg) {
                ZYApplication.instance.clearSession();
                startActivity(new Intent(SettingCenterActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFailure(String status, String errorMessage) {
                Tools.showTextToast(context, errorMessage);
            }
        });
    }

    private void loadSettingCenter() {
        String url = "https://203.0.113.10/userCenter/setCenter.app";
        // This request is sent with no parameters.
        HttpUtils.postWithLog(url, null, new ResponseCallback(this) {
            @Override
            public void onAfter(@Nullable Object o, @Nullable Exception e) {
                // Forwards the finished request to handleAfter, casting the raw result to
                // JSONObject.
                handleAfter((JSONObject) o, e);
            }

            @Override
            public void onDataReceived(JSONObject data, String status, String msg) {
                // Only status "0" fills the fields. Any other status shows the server's message
                // and leaves the current text as it is.
                if (status.equals("0")) {
                    JSONObject dataObj = data.optJSONObject("centerMessage");
                    mTvUsername.setText(dataObj.optString("userAccount"));
                    mTvPhoneNumber.setText(dataObj.optString("userPhone"));
                    String mail = dataObj.optString("email");
                    String emailStatus = dataObj.optString("emailStatus");
                    // 邮箱状态：-1 认证中，2 已认证
                    if (!AbStrUtil.isEmpty(emailStatus)) {
                        if ("2" .equals(emailStatus)) {
                            mTvEmailAuthentication.setText(mail);
                            // A disabled row no longer performs clicks, so a verified email cannot
                            // open the email screen again.
                            mRlEmailAuthentication.setEnabled(false);
                        } else if ("-1".equals(emailStatus)) {
                            mTvEmailAuthentication.setText("认证中");
                            mRlEmailAuthentication.setEnabled(true);
                        } else {
                            mTvEmailAuthentication.setText("认证");
                            mRlEmailAuthentication.setEnabled(true);
                        }
                    }
                } else {
                    Tools.showTextToast(SettingCenterActivity.this, msg);
                }
            }

            @Override
            public void onFailure(String status, String errorMessage) {
                Tools.showTextToast(SettingCenterActivity.this, errorMessage);
            }

            // Stops the pull-to-refresh spinner when the request ends, whether onRefresh or
            // initView started it.
            @Override
            public void handleAfter(@Nullable JSONObject data, @Nullable Exception e) {
                super.handleAfter(data, e);
                refresh.setRefreshing(false);
            }
        });
    }


    /**
     * A pull gesture sends the same request as the first load.
     */
    @Override
    public void onRefresh() {
        loadSettingCenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guests see placeholders and a tappable verify row, whatever the last load showed.
        if (!ZYApplication.instance.isLoggedIn()) {
            mTvUsername.setText("暂无");
            mTvPhoneNumber.setText("暂无");
            mTvEmailAuthentication.setText("认证");
            mRlEmailAuthentication.setEnabled(true);
        }
        // The switch is on only when someone is logged in and the session holds a non-empty
        // "gesture" value. For example, a logged-in user with no stored gesture sees it off.
        if (AbStrUtil.isEmpty(ZYApplication.instance.getSession().get("gesture")) || !ZYApplication.instance.isLoggedIn()) {
            switchView.setOn(false);
        } else {
            switchView.setOn(true);
        }
    }

    /**
     * Called when an activity launched exits,
     * giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when a child screen ends without returning an intent. For example, a return
        // from the gesture editor under request 100 with no email extra does not reload.
        if (data != null) {
            String email = data.getStringExtra("email");
            if (!AbStrUtil.isEmpty(email)) {
                onRefresh();
            }
        }
    }
}
