/*
 * Lets the user submit an email address for authentication. onClick checks that the trimmed input
 * is non-empty and looks like an email, then sendVerificationEmail posts it. When data is
 * received, the callback shows the server message, returns the address to the caller with result
 * code 200 and closes the screen. A failure only shows the message.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;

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

public class EmailAuthenticationActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.et_email_authentication)
    ClearEditText etEmail;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_authentication);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setupTitle(mTitle, "邮箱认证");
    }

    @OnClick(R.id.bt_confirm)
    void onClick() {
        // The empty check comes first, so an entry of only spaces gets the empty-input toast
        // rather than the format toast.
        if (AbStrUtil.isEmpty(etEmail.getText().toString().trim())) {
            Tools.showTextToast(context, "请输入您的邮箱账号");
        } else if (!AbStrUtil.isEmail(etEmail.getText().toString().trim())) {
            Tools.showTextToast(context, "请输入正确邮箱账号");
        } else {
            sendVerificationEmail();
        }
    }

    private void sendVerificationEmail() {
        HttpParams params = new HttpParams();
        // The text is trimmed again here, so the value sent matches the value that passed
        // validation.
        params.put("email", etEmail.getText().toString().trim());
        HttpUtils.postWithLog("https://203.0.113.10/appContent/sendEmail.app", params, new ResponseCallback(this,"认证中...") {
            @Override
            public void onDataReceived(JSONObject data, String state, String message) {
                Tools.showTextToast(EmailAuthenticationActivity.this.context, message);
                Intent intent = new Intent(EmailAuthenticationActivity.this, SettingCenterActivity.class);
                // The address is read from the field again when the callback runs, not captured
                // when the request started.
                intent.putExtra("email", etEmail.getText().toString().trim());
                // The caller receives code 200 with the address in the "email" extra, then finish
                // closes this screen.
                setResult(200,intent);
                finish();
            }

            @Override
            public void onFailure(String state, String message) {
                Tools.showTextToast(EmailAuthenticationActivity.this.context, message);
            }
        });
    }


}
