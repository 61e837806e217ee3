/*
 * Lets the user choose one of two borrow authorization types and submit the choice, then opens the
 * server-supplied form in ThirdPartyWebView. Tapping a row sets authorizeType and swaps the two
 * check icons. The confirm button posts authorizeType to the authorize endpoint. The reply's
 * "params" object is copied into a map, which becomes both an HTML post page and a byte form of
 * the parameters for the web view. authorizeType is the only state the click handler and the
 * request share.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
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

/**
 * 借款授权
 */
public class MyBorrowManagementActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.borrow_iv_first)
    ImageView ivFirst;

    @Bind(R.id.borrow_ll_first)
    LinearLayout llFirst;

    @Bind(R.id.borrow_iv_second)
    ImageView ivSecond;

    @Bind(R.id.borrow_ll_second)
    LinearLayout llSecond;

    @Bind(R.id.borrow_bt_confirm)
    Button btConfirm;

    /**
     * Holds 2, the value tapping the first row sets, so confirming before any row is tapped sends
     * 2.
     */
    private int authorizeType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_management);
        // Must follow setContentView so the views exist; onClick compares against these bound
        // fields.
        ButterKnife.bind(this);
        initTitle();
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        setupTitle(title, "授权类型");
    }

    @OnClick({R.id.borrow_ll_first, R.id.borrow_ll_second, R.id.borrow_bt_confirm})
    void onClick(View v) {
        // View equality here is identity with the bound fields. For example, a tap on the second
        // row sets 3, marks ivSecond selected and resets ivFirst.
        if (v.equals(llFirst)) {
            authorizeType = 2;
            ivFirst.setImageResource(R.mipmap.ic_borrow_management_select);
            ivSecond.setImageResource(R.mipmap.ic_borrow_management_normal);
        } else if (v.equals(llSecond)) {
            authorizeType = 3;
            ivSecond.setImageResource(R.mipmap.ic_borrow_management_select);
            ivFirst.setImageResource(R.mipmap.ic_borrow_management_normal);
        } else if (v.equals(btConfirm)) {
            requestAuthorize();
        }
    }


    /**
     * 请求授权接口
     */
    private void requestAuthorize() {
        HttpParams params = new HttpParams();
        // Sent as a decimal string, for example "2" or "3".
        params.put("authorizeType", authorizeType + "");

        HttpUtils.postWithLog("https://203.0.113.10/userCenter/authorize.app", params, new ResponseCallback(this, "请求中...") {
            @Override
            public void onDataReceived(JSONObject data, String code, String msg) {
                JSONObject jo = data.optJSONObject("params");
                Map<String, String> authorizeParamsMap = new HashMap<String, String>();

                // Only SignInfo is URL-encoded as UTF-8; every other value goes into the map as
                // received. If encoding throws, the raw value is kept.
                String signInfo = jo.optString("SignInfo");
                try {
                    signInfo = URLEncoder.encode(signInfo, "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                authorizeParamsMap.put("SignInfo", signInfo);
                authorizeParamsMap.put("AuthorizeTypeClose", jo.optString("AuthorizeTypeClose"));
                authorizeParamsMap.put("AuthorizeTypeOpen", jo.optString("AuthorizeTypeOpen"));
                authorizeParamsMap.put("MoneymoremoreId", jo.optString("MoneymoremoreId"));
                authorizeParamsMap.put("NotifyURL", jo.optString("NotifyURL"));
                authorizeParamsMap.put("PlatformMoneymoremore", jo.optString("PlatformMoneymoremore"));
                authorizeParamsMap.put("Remark1", jo.optString("Remark1"));
                authorizeParamsMap.put("Remark3", jo.optString("Remark3"));
                authorizeParamsMap.put("Remark2", jo.optString("Remark2"));
                authorizeParamsMap.put("ReturnURL", jo.optString("ReturnURL"));
                // interfaceAddress is used both as the web view's url and as the target passed to
                // makePostHTML, together with the same map.
                Intent intent = new Intent();
                intent.setClass(context, ThirdPartyWebView.class);
                intent.putExtra("title", "借款授权管理");
                intent.putExtra("url", jo.optString("interfaceAddress"));
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(jo.optString("interfaceAddress"), authorizeParamsMap));
                try {
                    // If the byte conversion throws, the "params" extra is left out, but the web
                    // view still starts.
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(authorizeParamsMap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the server message is shown as a toast and no screen is opened.
                Tools.showTextToast(context, msg);
            }
        });
    }
}
