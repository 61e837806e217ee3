/*
 * Resets a forgotten password in two server calls. requestSmsCode sends a verification SMS to the
 * typed phone and, on success, starts a 60-second countdown on the get-code text.
 * submitResetPassword posts the phone, the code and both encrypted passwords, and closes the
 * screen on success. Both buttons share onClick, which validates the phone first and then branches
 * on which view was tapped. The countdown is a Handler message that reposts itself, and onDestroy
 * cancels it.
 */
package com.meltetro.view.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.ClearEditText;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

import org.json.JSONObject;

/**
 * 【忘记密码】
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * These fields are package-private because the generated ViewBinder assigns them directly
     * during ButterKnife.bind.
     */
    @Bind(R.id.title) TitleView title;
    @Bind(R.id.forget_et_mobile) ClearEditText etMobile;
    @Bind(R.id.forget_et_code) ClearEditText etCode;
    @Bind(R.id.forget_tv_get_code) TextView tvGetCode;
    @Bind(R.id.forget_et_password) ClearEditText etPassword;
    @Bind(R.id.forget_et_confirm_password) ClearEditText etConfirmPassword;
    @Bind(R.id.forget_bt_confirm) Button btConfirm;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // bind must follow setContentView so the ids resolve, and initTitle relies on the bound
        // title.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setupTitle(title, "忘记密码");
    }

    @OnClick({R.id.forget_bt_confirm, R.id.forget_tv_get_code}) void onClick(View v) {
        // The phone checks run for both buttons, so tapping get-code with an empty or invalid
        // number only shows a toast.
        if (AbStrUtil.isEmpty(etMobile.getText().toString().trim())){
            Tools.showTextToast(context, "请输入您的手机号");
        } else {
            if (!AbStrUtil.isMobileNo(etMobile.getText().toString().trim())){
                Tools.showTextToast(context, "请输入正确的手机号码");
            } else {
                if (v.equals(btConfirm)) {
                    if (AbStrUtil.isEmpty(etCode.getText().toString().trim())) {
                        Tools.showTextToast(context, "请输入验证码");
                    } else if (AbStrUtil.isEmpty(etPassword.getText().toString().trim())) {
                        Tools.showTextToast(context, "密码不能为空");
                    } else if (etPassword.getText().toString().length() < 6) {
                        Tools.showTextToast(context, "密码不能少于6位");
                    } else if (AbStrUtil.isEmpty(etConfirmPassword.getText().toString().trim())) {
                        Tools.showTextToast(context, "确认密码密码不能为空");
                    } else if (!etPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
                        Tools.showTextToast(context, "两次密码输入不一致");
                    } else {
                        this.submitResetPassword();
                    }
                } else if (v.equals(tvGetCode)) {
                    // The label is disabled before the request to block repeat sends. onFailure
                    // re-enables it, and on success the countdown takes over.
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText("重新获取");
                    this.requestSmsCode();
                }
            }
        }

    }

    final private int mode = 1;

    private void requestSmsCode() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userPhone", etMobile.getText().toString());
        // ResponseCallback gets a progress message to show while the request runs. Only
        // onDataReceived starts the countdown.
        HttpUtils.postWithLog("https://203.0.113.10/appUser/sendSmsCode.app", httpParams, new ResponseCallback(this, "发送中...") {
            @Override public void onDataReceived(JSONObject result, String code, String message) {
                startCountdown();
            }

            @Override public void onFailure(String errorCode, String message) {
                tvGetCode.setEnabled(true);
                Tools.showTextToast(ForgetPasswordActivity.this.context, message);
            }
        });
    }

    /**
     * Each message shows one tick and reposts itself after 1000 ms. From 60, the label shows 59
     * down to 1 seconds; the next message then restores the label and re-enables it, about 59 s
     * after the start.
     */
    private Handler countdownHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownSeconds > 1) {
                countdownSeconds--;
                tvGetCode.setText(countdownSeconds + "秒");
                tvGetCode.setEnabled(false);
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        }
    };
    /**
     * Read and written only on the main thread, by startCountdown and the handler.
     */
    int countdownSeconds = 60;

    private void startCountdown() {
        // Resetting to 60 before the first message restarts the whole sequence after each
        // successful send.
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessage(1);
    }

    @Override protected void onDestroy() {
        // Removing every message stops the self-reposting loop, which would otherwise keep
        // updating tvGetCode after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void submitResetPassword() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userPhone", etMobile.getText().toString());
        httpParams.put("phoneCode", etCode.getText().toString());
        // Both passwords pass through Tools.getEncryptPassword and are sent as userPassword and
        // userPassword2.
        httpParams.put("userPassword", Tools.getEncryptPassword(etPassword.getText().toString()));
        httpParams.put("userPassword2", Tools.getEncryptPassword(etConfirmPassword.getText().toString()));
        HttpUtils.postWithLog("https://203.0.113.10/appUser/resetPassword.app", httpParams, new ResponseCallback(this, "提交中...") {
            // On success the server's message is shown and the screen closes. On failure it stays
            // open with the fields intact for another try.
            @Override public void onDataReceived(JSONObject result, String code, String message) {
                Tools.showTextToast(ForgetPasswordActivity.this.context, message);
                ForgetPasswordActivity.this.finish();
            }

            @Override public void onFailure(String errorCode, String message) {
                Tools.showTextToast(ForgetPasswordActivity.this.context, message);
            }
        });
    }

}
