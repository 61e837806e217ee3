/*
 * Shows the about-us screen: onCreate binds the views, sets the title and at once posts one
 * request whose callback fills three text views with the official site, WeChat and Weibo values.
 * The official site value is also kept in officialUrl, which onClick needs before it will open
 * that row. Each tappable row builds one Intent for a web screen with a fixed title and url extra,
 * and every case that breaks out of the switch starts it.
 */
package com.meltetro.view.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.meltetro.view.view.TitleView;

import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;

    @Bind(R.id.about_us_tv_official_website)
    TextView tvOfficialWebsite;
    @Bind(R.id.about_us_tv_we_chat)
    TextView tvWeChat;
    @Bind(R.id.about_us_tv_sina)
    TextView tvSina;

    /**
     * Stays null until the request succeeds, and onClick ignores the official-site row while it is
     * empty or lacks "http".
     */
    private String officialUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come before initTitleBar, which reads mTitle and, through loadAboutUs,
        // writes the text view fields in the callback.
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        setupTitle(mTitle, "关于我们");
        loadAboutUs();
    }


    private void loadAboutUs() {
        String url = "https://203.0.113.10/appContent/aboutUs.app";
        HttpParams params = new HttpParams();
        HttpUtils.postWithLog(url, params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject dataJson, String statusCode, String message) {
                // optString returns an empty string for a missing key, so a field absent from
                // dataJson shows as blank text instead of failing.
                officialUrl = dataJson.optString("sysOfficialUrl");
                String weChat = dataJson.optString("sysWeChat");
                String sina = dataJson.optString("sysSinaTwitter");
                tvOfficialWebsite.setText(officialUrl);
                tvWeChat.setText(weChat);
                tvSina.setText(sina);
            }

            @Override
            public void onFailure(String statusCode, String message) {
                // On failure the labels keep their layout text and officialUrl stays null, so the
                // official-site row does nothing.
                Tools.showTextToast(context, message);
            }
        });
    }


    @OnClick({R.id.rl_officialWebsite, R.id.rl_weixin, R.id.rl_xinlang,
            R.id.companyAddress, R.id.rl_joinUs})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_officialWebsite:
                // For example, an empty value, or a bare domain with no "http" in it, returns
                // without starting anything, while any value containing "http" is passed on as the
                // url extra.
                if (AbStrUtil.isEmpty(officialUrl) || !officialUrl.contains("http")) {
                    return;
                }
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "官方网址");
                intent.putExtra("url", officialUrl);
                break;
            case R.id.rl_weixin:
                intent.setClass(context, CustomWebActivity.class);
                intent.putExtra("title", "微信公众号");
                intent.putExtra("url", "https://203.0.113.10/appContent/concernWeChat.app");
                break;
            case R.id.rl_xinlang:
                intent.setClass(context, CustomWebActivity.class);
                intent.putExtra("title", "新浪微博");
                intent.putExtra("url", "https://203.0.113.10/appContent/sinaMicroblog.app");
                break;
            case R.id.companyAddress:
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "公司地址");
                intent.putExtra("url", "https://203.0.113.10/appContent/companyAddress.app");
                break;
            case R.id.rl_joinUs:
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", "加入我们");
                intent.putExtra("url", "https://203.0.113.10/appContent/joinWe.app");
                break;
        }
        // Every case that breaks reaches this line, so the Intent always carries the class and the
        // extras set in its own case.
        startActivity(intent);

    }
}
