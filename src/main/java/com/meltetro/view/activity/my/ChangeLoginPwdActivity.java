/*
 * Lets the user change the login password. onCreate inflates the layout, binds the views and sets
 * the title. A tap on confirm runs onClick, which validates the three inputs and only then calls
 * submitNewPassword. That method encrypts each value with Tools.getEncryptPassword and posts them.
 * The callback toasts the server message and closes the screen only when the state is "0".
 */
package com.meltetro.view.activity.my;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.Tools;
import com.selvenor.views.ClearEditText;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

import org.json.JSONObject;

public class ChangeLoginPwdActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pass);
        // Binding must follow setContentView so the views exist, and must precede initTitle, which
        // reads mTitle.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setupTitle(mTitle, "修改登录密码");
    }

    @Bind(R.id.cet_old_password)
    ClearEditText mCetOldPassword;
    @Bind(R.id.cet_new_password)
    ClearEditText mCetNewPassword;
    @Bind(R.id.cet_confirm_password)
    ClearEditText mCetConfirmPassword;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;

    @OnClick(R.id.bt_confirm)
    public void onClick() {
        // Rejects the input when either the old or the new password has fewer than 6 characters.
        // For example, a 5-character new password stops here with a toast, and no request is sent.
        if (mCetOldPassword.getText().length() < 6 || mCetNewPassword.getText().length() < 6) {
            Tools.showTextToast(ChangeLoginPwdActivity.this, "请输入6~16位的密码");
        } else if (!mCetConfirmPassword.getText().toString().equals(mCetNewPassword.getText().toString())) {
            Tools.showTextToast(ChangeLoginPwdActivity.this, "两次输入的密码不一致");
        }else {
            submitNewPassword();
        }
    }

    private void submitNewPassword() {
        HttpParams params=new HttpParams();
        // All three fields, including the confirmation, go through the same encryption call before
        // being put into the request.
        params.put("oldPassword", Tools.getEncryptPassword(mCetOldPassword.getText().toString()));
        params.put("userPassword", Tools.getEncryptPassword(mCetNewPassword.getText().toString()));
        params.put("userPassword2", Tools.getEncryptPassword(mCetConfirmPassword.getText().toString()));
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/saveResetPassword.app", params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject data, String state, String message) {
                // State "0" counts as success: the message is shown and the activity finishes. Any
                // other state shows the message and keeps the screen open so the user can try
                // again.
                if (state.equals("0")) {
                    Tools.showTextToast(ChangeLoginPwdActivity.this, message);
                    ChangeLoginPwdActivity.this.finish();
                } else {
                    Tools.showTextToast(ChangeLoginPwdActivity.this, message);
                }
            }

            @Override
            public void onFailure(String state, String message) {
                Tools.showTextToast(ChangeLoginPwdActivity.this, message);
            }
        });
    }

}
