/*
 * Runs the recharge screen. On create and on every restart it posts to toRecharge to fetch the
 * account status, which it keeps in status. When status is "0" (no custody account), confirm
 * starts account registration instead of recharge. Otherwise confirm checks the amount and posts
 * it with rechargeType. Both paths copy fields from the server's result object into a form map,
 * URL-encoding SignInfo, and open ThirdPartyWebView with the address, the post HTML and the map's
 * bytes.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

/**
 * 类描述：充值
 */
public class RechargeActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.ce_recharge)
    ClearEditText etRecharge;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;

    /**
     * This is sent with every recharge request and is never reassigned here, so the check before
     * RechargeType is copied always sees this same value.
     */
    private String rechargeType = "2";
    /**
     * Null until the first load answers with a non-empty status. Only non-empty values are stored,
     * so a blank reply keeps the previous one.
     */
    private String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_recharges);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and initView uses them right after.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setupTitle(mTitle, "充值");
        loadRechargeInfo();
    }

    /**
     * 提交充值
     */
    @OnClick(R.id.bt_confirm)
    public void onClick() {

        // 状态“0”表示没有托管账号，需先注册
        if (!AbStrUtil.isEmpty(status) && "0".equals(status)) {
            // While status is still null (the load has not answered yet, or it failed), the click
            // falls through to the amount checks below.
            registerTposAccount();
        } else {
            // Trimming first means input made only of spaces counts as empty.
            if (AbStrUtil.isEmpty(etRecharge.getText().toString().trim())) {
                Tools.showTextToast(context, "请输入充值金额");
                return;
            }
            double amount;
            try {
                // Text that is not a number, e.g. "abc", throws here and shows the same prompt as
                // empty input. The parsed value is used only for the minimum check; submitRecharge
                // reads the field text again.
                amount = Double.parseDouble(etRecharge.getText().toString().trim());
            } catch (NumberFormatException e) {
                Tools.showTextToast(context, "请输入充值金额");
                return;
            }
            // The minimum is 10. For example, 9.99 is rejected, while 10 and 10.0 pass on to
            // submitRecharge.
            if (amount < 10.00) {
                Tools.showTextToast(context, "充值金额10元起");
                return;
            }
            submitRecharge();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the web view reloads status, so a registration finished there switches
        // the next confirm tap to recharge.
        loadRechargeInfo();
    }

    private void loadRechargeInfo () {
        HttpParams params = new HttpParams();
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/toRecharge.app", params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject responseJson, String code, String message) {
                // optString gives an empty string for a missing key. That case returns early and
                // leaves the stored status unchanged.
                String newStatus = responseJson.optString("status");
                if (AbStrUtil.isEmpty(newStatus)) {
                    return;
                }
                status = newStatus;
                // The server message is shown only for status "0", the no-account case.
                if ("0".equals(newStatus)) {
                    Tools.showTextToast(RechargeActivity.this.context, message);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failed load only shows the error and leaves status as it was.
                Tools.showTextToast(RechargeActivity.this.context, errorMsg);
            }
        });
    }

    /**
     * 充值
     */
    private void submitRecharge () {
        HttpParams params = new HttpParams();
        // The amount is sent as the raw field text, not the parsed double.
        params.put("amount", etRecharge.getText().toString());
        params.put("rechargeType", rechargeType);

        HttpUtils.postWithLog("https://203.0.113.10/userCenter/Recharge.app", params, new ResponseCallback(this, "加载中...") {
            @Override
            public void onDataReceived(JSONObject responseJson, String code, String message) {
                JSONObject resultJson = responseJson.optJSONObject("result");
                String interfaceAddress = resultJson.optString("interfaceAddress");
                // This local map hides the outer HttpParams; it holds the form fields for the
                // third-party page, not the request to this server.
                Map<String, String> params = new HashMap<>();

                String signInfo = resultJson.optString("SignInfo");

                try {
                    // Only SignInfo is URL-encoded before it goes into the form; the other values
                    // are copied as received. If encoding throws, the unencoded string is kept.
                    signInfo = URLEncoder.encode(signInfo, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                params.put("SignInfo", signInfo);
                params.put("Amount", resultJson.optString("Amount"));
                params.put("RechargeMoneymoremore", resultJson.optString("RechargeMoneymoremore"));
                params.put("FeeType", resultJson.optString("FeeType"));
                params.put("Remark2", resultJson.optString("Remark2"));
                params.put("Remark3", resultJson.optString("Remark3"));
                params.put("CardNo", resultJson.optString("CardNo"));
                params.put("OrderNo", resultJson.optString("OrderNo"));
                params.put("PlatformMoneymoremore", resultJson.optString("PlatformMoneymoremore"));
                params.put("NotifyURL", resultJson.optString("NotifyURL"));
                params.put("ReturnURL", resultJson.optString("ReturnURL"));
                // The condition tests this activity's rechargeType, but the value stored is the
                // server's RechargeType from the result.
                if (!AbStrUtil.isEmpty(rechargeType)) {
                    params.put("RechargeType", resultJson.optString("RechargeType"));
                }

                Intent intent = new Intent();
                intent.setClass(RechargeActivity.this, ThirdPartyWebView.class);
                intent.putExtra("title", "充值");
                // The same interfaceAddress is used as the page URL and as the form target in
                // postData.
                intent.putExtra("url", interfaceAddress);

                // The same map feeds postData and the params bytes. If the byte conversion throws,
                // the stack trace is printed and the web view is still started without params.
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(interfaceAddress, params));
                try {
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(params));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This activity stays under the web view, so returning runs onRestart and reloads
                // status.
                startActivity(intent);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Tools.showTextToast(RechargeActivity.this.context, errorMsg);
            }
        });
    }

    /**
     * 注册托管账户
     */
    private void registerTposAccount () {
        HttpParams params = new HttpParams();
        // The registration request carries no parameters; everything the form needs comes back in
        // result.
        HttpUtils.postWithLog("https://203.0.113.10/appUser/registTpos.app", params, new ResponseCallback(this, "请稍后...") {
            @Override
            public void onDataReceived(JSONObject responseJson, String code, String message) {
                JSONObject resultJson = responseJson.optJSONObject("result");

                Map<String, String> params = new HashMap<String, String>();
                String signInfo = resultJson.optString("SignInfo");

                try {
                    signInfo = URLEncoder.encode(signInfo, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                params.put("SignInfo", signInfo);
                params.put("LoanPlatformAccount", resultJson.optString("LoanPlatformAccount"));
                params.put("NotifyURL", resultJson.optString("NotifyURL"));
                params.put("PlatformMoneymoremore", resultJson.optString("PlatformMoneymoremore"));
                params.put("RegisterType", resultJson.optString("RegisterType"));
                params.put("Remark2", resultJson.optString("Remark2"));
                params.put("Remark3", resultJson.optString("Remark3"));
                params.put("ReturnURL", resultJson.optString("ReturnURL"));
                params.put("Remark1", resultJson.optString("Remark1"));
                params.put("AccountType", resultJson.optString("AccountType"));

                Intent intent = new Intent();
                intent.setClass(RechargeActivity.this.context, ThirdPartyWebView.class);

                intent.putExtra("title", "注册托管账户");
                // interfaceAddress is read from result three times: for the URL, for the form
                // target and for the log below.
                intent.putExtra("url", resultJson.optString("interfaceAddress"));
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(resultJson.optString("interfaceAddress"), params));
                try {
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(params));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The address is logged at error level under this activity's tag before the web
                // view starts.
                Log.e(RechargeActivity.this.tag, resultJson.optString("interfaceAddress"));

                startActivity(intent);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Tools.showTextToast(RechargeActivity.this.context, errorMsg);
            }
        });
    }
}
