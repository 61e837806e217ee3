/*
 * Shows the login screen. The title's right button opens a dialog for choosing an account type,
 * then starts RegisterActivity with that type as an extra. A tap on the login button is validated
 * locally before doLogin posts the account and encrypted password. On success the returned session
 * values are stored on the application object and the app moves to MainActivity. The
 * forgot-password text opens ForgetPasswordActivity.
 */
package com.meltetro.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.global.AbActivityManager;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.ClearEditText;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseActivity;
import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.view.RegisterTypeDialog;
import com.meltetro.view.view.TitleView;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView   title;
    @Bind(R.id.login_et_user)
    ClearEditText   etUser;
    @Bind(R.id.login_et_password)
    ClearEditText    etPassword;
    @Bind(R.id.login_bt)
    Button  btLogin;
    @Bind(R.id.login_tv_forget_password)
    TextView  tvForgetPassword;

    /**
     * Intent extra key that RegisterActivity reads back when building its register request; the
     * value is the int passed to onConfirm.
     */
    public static final String REGISTER_TYPE_KEY="registerType";//注册账户类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the binder can find the inflated views, and must precede
        // initTitle, which dereferences the bound title.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setupTitleWithTextButtons(title,"登录","","注册");
        title.getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final RegisterTypeDialog dialog=new RegisterTypeDialog();
                dialog.show(getSupportFragmentManager(),"register");
                dialog.setOnConfirmListener(new RegisterTypeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int type) {
                        // The dialog is dismissed with state loss allowed before navigating, so
                        // the dismissal does not fail if the activity state has already been
                        // saved.
                        dialog.dismissAllowingStateLoss();
                        //选择账户类型后跳转注册
                        Intent intent=new Intent(LoginActivity.this,RegisterActivity.class);
                        intent.putExtra(REGISTER_TYPE_KEY,type);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @OnClick({R.id.login_bt, R.id.login_tv_forget_password})
    void onClick(View v) {
        // Checks run in order and stop at the first failure. The empty checks use trimmed text,
        // but the length check counts the raw password, so "  abc" passes the empty test and then
        // fails with length 5 < 6.
        if(v.equals(btLogin)){
            if(AbStrUtil.isEmpty(etUser.getText().toString().trim())){
                Tools.showTextToast(context,"请输入手机号/用户名");
            }else if(AbStrUtil.isEmpty(etPassword.getText().toString().trim())){
                Tools.showTextToast(context,"请输入登录密码");
            }else if(etPassword.getText().toString().length()<6){
                Tools.showTextToast(context,"密码不正确");
            }else{
                doLogin();
            }
        }else if(v.equals(tvForgetPassword)){
            startActivity(new Intent(this,ForgetPasswordActivity.class));
        }
    }

    /**
     * 执行登陆操作
     */
    private void doLogin(){
        HttpParams params=new HttpParams();
        params.put("userAccount",etUser.getText().toString().trim());
        // The account is sent trimmed, while the password is encrypted untrimmed, matching the raw
        // length check above.
        params.put("userPassword", Tools.getEncryptPassword(etPassword.getText().toString()));
        HttpUtils.postWithLog("https://203.0.113.10/appUser/login.app", params, new ResponseCallback(LoginActivity.this,"登录中") {
            @Override
            public void onDataReceived(JSONObject result_info, String result_status, String show_txt) {
                //登录成功，储存session
                HashMap<String,String> session=new HashMap<String,String>();
                // optString yields an empty string for a missing key, so a response without
                // JSESSIONID or token still stores entries rather than throwing.
                session.put("JSESSIONID",result_info.optString("JSESSIONID"));
                session.put("token",result_info.optString("token"));
                // Stores the raw field text, unlike the trimmed userAccount sent in the request,
                // so surrounding spaces end up in the session.
                session.put("userPhone", etUser.getText().toString());
                ZYApplication.instance.getSession().set(session);

                Tools.showTextToast(context, show_txt);
                //跳转到主页
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                AbActivityManager.getInstance().clearAllActivity();
            }

            @Override
            public void onFailure(String result_status, String show_txt) {
                Tools.showTextToast(context,show_txt);
            }
        });
    }

}
