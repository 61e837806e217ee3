/*
 * Runs phone-based sign-up in three server steps. A get-code tap requests an SMS code and starts a
 * countdown on the button; a confirm tap validates the form and posts the registration. A
 * successful registration triggers a request for third-party account form data, which is handed to
 * ThirdPartyWebView. Both taps share one handler that validates the phone number first. The
 * countdown state lives in countdownSeconds and a Handler that reschedules itself every second,
 * and onDestroy removes its pending messages.
 */
package com.meltetro.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.ClearEditText;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.register_et_mobile)
    ClearEditText etMobile;
    @Bind(R.id.register_et_code)
    ClearEditText etCode;
    @Bind(R.id.register_tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.register_et_password)
    ClearEditText etPassword;
    @Bind(R.id.register_et_confirm_password)
    ClearEditText    etConfirmPassword;
    @Bind(R.id.register_et_invite)
    ClearEditText    etInvite;
    @Bind(R.id.register_bt_confirm)
    Button btConfirm;

    private final int defaultType=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setupTitle(title,"注册");
    }

    /**
     * Phone emptiness and format are checked before branching on the view, so neither an SMS
     * request nor a registration is sent with a missing or malformed number.
     */
    @OnClick({R.id.register_bt_confirm, R.id.register_tv_get_code})
    void OnClick(View v) {
        //是否输入了手机号
        if(AbStrUtil.isEmpty(etMobile.getText().toString().trim())){
            Tools.showTextToast(context,"请输入您的手机号");
        //手机号是否正确

        }else if(!AbStrUtil.isMobileNo(etMobile.getText().toString().trim())){
            Tools.showTextToast(context, "请输入正确的手机号码");
        //点击确认按钮
        }else if(v.equals(btConfirm)){
            //是否输入了验证码
            if(AbStrUtil.isEmpty(etCode.getText().toString().trim())){
                Tools.showTextToast(context,"请输入验证码");
            }else if(AbStrUtil.isEmpty(etPassword.getText().toString().trim())){
                Tools.showTextToast(context,"密码不能为空");
            }else if(etPassword.getText().toString().length()<6){
                Tools.showTextToast(context,"密码不能少于6位");
            }else if(AbStrUtil.isEmpty(etConfirmPassword.getText().toString().trim())){
                Tools.showTextToast(context,"确认密码密码不能为空");
            }else if(!etPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())){
                Tools.showTextToast(context,"两次密码输入不一致");
            }else{
                //注册
                register();
            }
        }else if(v.equals(tvGetCode)){
            sendSmsCode();
            // Disabled immediately so repeated taps cannot send another request while one is
            // pending. The failure callback or the finished countdown re-enables it.
            tvGetCode.setEnabled(false);
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(){
        HttpParams params=new HttpParams();
        params.put("userPhone",etMobile.getText().toString());
        HttpUtils.postWithLog("https://203.0.113.10/appUser/sendSmsCode.app", params, new ResponseCallback(RegisterActivity.this,"发送中...") {
            @Override
            public void onDataReceived(JSONObject result_info, String result_status, String show_txt) {
                // The countdown starts only once the server accepts the send. On failure the
                // button is re-enabled at once with the retry label.
                startCountdown();
            }

            @Override
            public void onFailure(String result_status, String show_txt) {
                Tools.showTextToast(context, show_txt);
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        });
    }

    /**
     * 倒计时管理
     */
    int countdownSeconds=60;//倒计时 默认60秒
    /**
     * Each message decrements and redisplays the count, then posts the next message a second
     * later. When the count is 1 it stops and restores the button. Starting from 60, the label
     * shows 59 down to 1, and the button is re-enabled about 59 seconds after the first message.
     */
    private Handler countdownHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(countdownSeconds>1){
                countdownSeconds--;
                tvGetCode.setEnabled(false);
                tvGetCode.setText(countdownSeconds+"秒");
                countdownHandler.sendEmptyMessageDelayed(1,1000);
            }else{
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        }
    };
    private void startCountdown(){
        // Resets the count before posting, so a restart after a finished countdown begins again
        // from 60. The first tick is sent with no delay.
        countdownSeconds=60;
        countdownHandler.sendEmptyMessage(1);
    }

    /**
     * 注册
     */
    private void register(){
        HttpParams params=new HttpParams();
        // Sends an empty string when the extra is absent or 0, since getIntExtra defaults to 0,
        // and "1" for any other type value; type 2, for example, still sends "1".
        params.put("accountType",getIntent().getIntExtra(LoginActivity.REGISTER_TYPE_KEY,0)==0?"":1+"");
        params.put("userPhone",etMobile.getText().toString().trim());
        params.put("phoneCode",etCode.getText().toString().trim());
        // Both password fields are encrypted separately and untrimmed, so the server receives both
        // encrypted values.
        params.put("userPassword",Tools.getEncryptPassword(etPassword.getText().toString()));
        params.put("userPassword2",Tools.getEncryptPassword(etConfirmPassword.getText().toString()));
        params.put("inviteUserId",etInvite.getText().toString().trim());
        HttpUtils.postWithLog("https://203.0.113.10/appUser/regist.app", params, new ResponseCallback(RegisterActivity.this,"注册中...") {
            @Override
            public void onDataReceived(JSONObject result_info, String result_status, String show_txt) {
                Tools.showTextToast(context, show_txt);
                openThirdPartyRegister();
            }

            @Override
            public void onFailure(String result_status, String show_txt) {
                Tools.showTextToast(context,show_txt);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown message so the handler stops touching tvGetCode after the
        // activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 打开第三方注册账户
     */
    private void openThirdPartyRegister(){
        HttpUtils.postWithLog("https://203.0.113.10/appUser/registTpos.app",new HttpParams(),new ResponseCallback(RegisterActivity.this,"请稍后...") {
            @Override
            public void onDataReceived(JSONObject result_info, String result_status, String show_txt) {
                JSONObject result=result_info.optJSONObject("result");
                Map<String,String> params=new HashMap<String, String>();

                //针对url编码
                String sign=result.optString("SignInfo");
                try {
                    // SignInfo is URL-encoded as UTF-8 before it goes into the form parameters;
                    // the other values are passed as returned. Java always supports UTF-8, so the
                    // catch is not expected to run.
                    sign=URLEncoder.encode(sign,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                params.put("SignInfo",sign);
                params.put("LoanPlatformAccount",result.optString("LoanPlatformAccount"));
                params.put("NotifyURL",result.optString("NotifyURL"));
                params.put("PlatformMoneymoremore",result.optString("PlatformMoneymoremore"));
                params.put("RegisterType",result.optString("RegisterType"));
                params.put("Remark2",result.optString("Remark2"));
                params.put("Remark3",result.optString("Remark3"));
                params.put("ReturnURL",result.optString("ReturnURL"));
                params.put("Remark1",result.optString("Remark1"));
                params.put("AccountType",result.optString("AccountType"));

                Intent intent=new Intent();
                intent.setClass(RegisterActivity.this, ThirdPartyWebView.class);
                intent.putExtra("title","注册资金托管账户");
                intent.putExtra("url",result.optString("interfaceAddress"));
                // The same parameter map feeds both the HTML post form built for interfaceAddress
                // and the byte form stored under params. If the byte conversion throws, the
                // activity still starts without that extra.
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(result.optString("interfaceAddress"),params));
                try {
                    intent.putExtra("params",HtmlFormUtil.paramMap2bytes(params));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e(tag, result.optString("interfaceAddress"));

                startActivity(intent);
                // Finishing here removes the registration screen, so returning from the web view
                // does not land back on it.
                finish();
            }

            @Override
            public void onFailure(String result_status, String show_txt) {
                Tools.showTextToast(RegisterActivity.this,show_txt);
            }
        });
    }

}
