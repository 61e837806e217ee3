/*
 * Lets the user enter an amount and buy into a fixed-term listing or, when the launch extra "tag"
 * is "rollIn", into a demand product. Launch extras or a server fetch supply the rate, remaining
 * amount, available balance and the minimum and maximum limits. onClick checks the input, opens
 * picker screens whose replies arrive in onActivityResult, and submitInvestment posts the order.
 * The server's reply becomes an HTML POST form shown in ThirdPartyWebView; paymentPending then
 * makes onResume broadcast and close this screen when the user comes back. A recharge status
 * fetched at start decides whether the recharge link registers an account or opens the recharge
 * screen.
 */
package com.meltetro.view.activity.financial;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.ClearEditText;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.FinancialDetail;
import com.meltetro.entity.Investment;
import com.meltetro.global.RoutePaths;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.my.MyCouponActivity;
import com.meltetro.view.activity.my.MyExperienceActivity;
import com.meltetro.view.activity.my.RechargeActivity;
import com.meltetro.view.view.TitleView;
import com.meltetro.view.view.PasswordDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 投资
 */
public class InvestmentActivity extends BaseActivity implements PasswordDialog.OnPasswordListener {

    @Bind(R.id.title)
    TitleView        title;
    @Bind(R.id.investment_tv_title)
    TextView         tvTitle;
    @Bind(R.id.investment_year_rate)
    TextView         tvYearRateAlert;
    @Bind(R.id.investment_tv_year_rate)
    TextView         tvYearRate;
    @Bind(R.id.investment_tv_day)
    TextView         tvDay;
    @Bind(R.id.investment_tv_left)
    TextView         tvLeft;
    @Bind(R.id.investment_tv_available_balance)
    TextView         tvAvailableBalance;
    @Bind(R.id.investment_tv_recharge)
    TextView         tvRecharge;
    @Bind(R.id.investment_et_bid_money)
    ClearEditText    etBidMoney;
    @Bind(R.id.investment_tv_bid_money)
    TextView         tvBidMoney;
    @Bind(R.id.investment_tv_all_made)
    TextView         tvAllMade;
    @Bind(R.id.investment_tv_select_coupon)
    TextView         tvSelectCoupon;
    @Bind(R.id.investment_rl_select_coupon)
    RelativeLayout   rlSelectCoupon;
    @Bind(R.id.investment_tv_red_packet)
    TextView         tvRedPacket;
    @Bind(R.id.investment_tv_bid_status)
    TextView         tvBidStatus;
    @Bind(R.id.investment_bt_confirm)
    Button           btConfirm;
    @Bind(R.id.investment_rl_select_red_packet)
    RelativeLayout   rlSelectRedPacket;
    @Bind(R.id.investment_rl_select_experience)
    RelativeLayout   rlSelectExperience;
    @Bind(R.id.investment_tv_experience)
    TextView         tvExperience;
    @Bind(R.id.investment_rl_day)
    RelativeLayout   rlDay;
    @Bind(R.id.investment_rl_left_money)
    RelativeLayout   rlLeftMoney;
    @Bind(R.id.investment_tv_current_alert)
    TextView         tvCurrentAlert;
    private PasswordDialog  passwordDialog;
    private FinancialDetail financialDetail;
    /**
     * rateCouponUserId, redUserId and couponId are set only from onActivityResult replies. Each is
     * sent with the order only when non-empty: couponId with the rollIn order, the other two with
     * the fixed-term order.
     */
    private String          rateCouponUserId;
    private String          redUserId;
    private String          couponId;
    private String          rollType;             //用来区分投资还是活期转入
    private String          eid;
    private String          annualInterestRate;   //年化利率
    private String          availableMoney;       //可用金额
    private String          demandTitle;          //活期转入宝标题
    private String          surplusSum;           //剩余可投
    private String          maxAmountText;        //最大投资金额
    private String          minAmountText;        //最小投资金额
    /**
     * minAmount and maxAmount stay 0 unless a source supplies them. A value of 0 turns off that
     * bound in the confirm check.
     */
    private double          minAmount;            //最小投资金额
    private double          maxAmount;            //最大投资金额
    /**
     * availableBalance and balanceMoney both start at 0 and are used only by the fill-all button.
     * An availableBalance of 0 blocks the fill and shows a toast instead.
     */
    private double          availableBalance;
    private double          balanceMoney;

    private int buttonBackground = R.drawable.button_corners_primary_color_background;

    /**
     * ButterKnife.bind must come before initData, because initData uses the bound views straight
     * away.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // This request is sent first and answers later in the background. If the user taps
        // recharge before the reply arrives, rechargeStatus is still null and the recharge screen
        // opens directly.
        loadRechargeStatus();
        Intent intent = getIntent();
        rollType = intent.getStringExtra("tag");
        eid = intent.getStringExtra("eid");
        btConfirm.setBackgroundResource(buttonBackground);
        annualInterestRate = intent.getStringExtra("annualInterestRate");
        availableMoney = intent.getStringExtra("availableMoney");
        demandTitle = intent.getStringExtra("demandTitle");
        surplusSum = intent.getStringExtra("surplusSum");
        minAmountText = intent.getStringExtra("minAmount");
        maxAmountText = intent.getStringExtra("maxAmount");
        annualInterestRate = intent.getStringExtra("annualInterestRate");
        // If the serialized detail carries a title, it is shown at once. Otherwise the screen
        // starts with an empty title and fetches the listing by eid.
        financialDetail = (FinancialDetail) getIntent().getSerializableExtra("financialDetail");
        String type = intent.getStringExtra("type"); //从首页跳转过来时加载活期详情
        // A launch with type "home" also fetches the demand figures from the server. The reply
        // overwrites the strings read from the extras and redraws through showDemandInfo.
        if (!AbStrUtil.isEmpty(type) && "home".equals(type)) {
            loadDueOnDemandDetail();
        }
        // In rollIn mode the else branch still runs, but loadBorrowDetail checks rollType itself
        // and sends nothing. The title is then left to showDemandInfo.
        if (financialDetail != null && !AbStrUtil.isEmpty(financialDetail.getBorrowTitle())) {
            showBorrowDetail();
        } else {
            setupTitle(title, "");
            loadBorrowDetail();
        }
        // rollIn mode hides the coupon, red packet and term rows and shows the experience picker.
        // Fixed-term mode does the reverse and also shows the remaining-amount row, which rollIn
        // leaves at its layout default.
        if (!AbStrUtil.isEmpty(rollType) && "rollIn".equals(rollType)) {
            tvCurrentAlert.setVisibility(View.VISIBLE);
            tvYearRateAlert.setText("七日年化收益率");
            rlSelectCoupon.setVisibility(View.GONE);
            rlSelectRedPacket.setVisibility(View.GONE);
            rlSelectExperience.setVisibility(View.VISIBLE);
            etBidMoney.setHint("1元起投");
            rlDay.setVisibility(View.GONE);
            showDemandInfo();
        } else {
            tvCurrentAlert.setVisibility(View.GONE);
            tvYearRateAlert.setText("年化利率");
            rlLeftMoney.setVisibility(View.VISIBLE);
            rlSelectCoupon.setVisibility(View.VISIBLE);
            rlSelectRedPacket.setVisibility(View.VISIBLE);
            rlSelectExperience.setVisibility(View.GONE);
            rlDay.setVisibility(View.VISIBLE);
        }
        passwordDialog = new PasswordDialog(this);
        passwordDialog.setOnPasswordListener(this);
        // The watcher is added last, after the screen is filled in, so only later edits to the
        // amount field trigger it.
        etBidMoney.addTextChangedListener(bidMoneyWatcher);
    }

    /**
     * 活期转入宝详情
     */
    private void showDemandInfo() {
        // Each figure is applied only when non-empty, so a missing value keeps whatever was set
        // before. In a home launch this runs twice: first with the extras, then with the server
        // reply. Example: surplusSum "5000" gives the label "5000元" and balanceMoney 5000.0.
        if (!AbStrUtil.isEmpty(demandTitle)) {
            setupTitle(title, demandTitle);
            tvTitle.setText(demandTitle);
        }
        if (!AbStrUtil.isEmpty(annualInterestRate)) {
            tvYearRate.setText(annualInterestRate + "%");
        }
        if (!AbStrUtil.isEmpty(surplusSum)) {
            tvLeft.setText(surplusSum + "元");
            balanceMoney = Double.parseDouble(surplusSum);
        }
        if (!AbStrUtil.isEmpty(availableMoney)) {
            tvAvailableBalance.setText(availableMoney + "元");
            availableBalance = Double.parseDouble(availableMoney);
        }
        if (!AbStrUtil.isEmpty(minAmountText)) {
            minAmount = Double.parseDouble(minAmountText);
        }
        if (!AbStrUtil.isEmpty(maxAmountText)) {
            maxAmount = Double.parseDouble(maxAmountText);
        }
    }

    /**
     * 展示标详情
     */
    private void showBorrowDetail() {
        // The labels are set straight from the getters. The numeric fields are parsed only when
        // their string is non-empty, so an empty value keeps the previous number, which is 0 at
        // start.
        setupTitle(title, financialDetail.getBorrowTitle());

        tvTitle.setText(financialDetail.getBorrowTitle());
        tvYearRate.setText(financialDetail.getRate() + "%");
        tvDay.setText(financialDetail.getBorrowTimeLimit());
        tvLeft.setText(financialDetail.getBalanceMoney() + "元");
        tvAvailableBalance.setText(financialDetail.getAvailableMoney() + "元");
        if (!AbStrUtil.isEmpty(financialDetail.getAvailableMoney())) {
            availableBalance = Double.parseDouble(financialDetail.getAvailableMoney());
        }
        if (!AbStrUtil.isEmpty(financialDetail.getBalanceMoney())) {
            balanceMoney = Double.parseDouble(financialDetail.getBalanceMoney());
        }
        if (!AbStrUtil.isEmpty(financialDetail.getMinAmount())) {
            minAmount = Double.parseDouble(financialDetail.getMinAmount());
        }
        if (!AbStrUtil.isEmpty(financialDetail.getMaxAmount())) {
            maxAmount = Double.parseDouble(financialDetail.getMaxAmount());
        }
    }

    /**
     * 加载标详情
     */
    private void loadBorrowDetail() {
        HttpParams params = new HttpParams();
        // Only fixed-term mode sends a request here. In rollIn mode the method does nothing, so
        // the reload after a recharge has no effect there.
        if (AbStrUtil.isEmpty(rollType) || !"rollIn".equals(rollType)) {
            if (!AbStrUtil.isEmpty(eid)) {
                params.put("borrowEid", eid);
                HttpUtils.postWithLog("https://203.0.113.10/userCenter/borrowDetail.app", params, new ResponseCallback(this, "加载中...") {
                    @Override public void onDataReceived(JSONObject data, String status, String info) {
                        // The whole reply is parsed into a new FinancialDetail that replaces the
                        // old one. Redrawing then also resets the balances and limits used by
                        // onClick.
                        financialDetail = AbJsonUtil.fromJson(data.toString(), FinancialDetail.class);
                        showBorrowDetail();
                    }

                    @Override public void onFailure(String status, String info) {
                        Tools.showTextToast(context, info);
                    }
                });
            } else {
                Tools.showTextToast(context, "未获取标id");
            }
        }
    }

    /**
     * 由活期转入宝详情
     */
    private void loadDueOnDemandDetail() {
        // eid is added only when present, but the request is sent either way.
        HttpParams params = new HttpParams();
        if (!AbStrUtil.isEmpty(eid)) {
            params.put("eid", eid);
        }
        HttpUtils.postWithLog("https://203.0.113.10/appBorrow/getDueOnDemandDetails.app", params, new ResponseCallback(this, "加载中...") {
            @Override public void onDataReceived(JSONObject data, String status, String info) {
                // The figures come from the nested "dueOnDemand" object. optString returns an
                // empty string for an absent key, so showDemandInfo skips that figure.
                JSONObject object = data.optJSONObject("dueOnDemand");
                annualInterestRate = object.optString("annualInterestRate");
                availableMoney = object.optString("availableMoney");
                demandTitle = object.optString("demandTitle");
                surplusSum = object.optString("surplusSum");
                minAmountText = object.optString("minAmount");
                maxAmountText = object.optString("maxAmount");
                showDemandInfo();
            }

            @Override public void onFailure(String status, String info) {
                Tools.showTextToast(context, info);
            }
        });
    }

    /**
     * One handler serves six views and picks its branch by comparing the view with the bound
     * fields. Request codes 100 to 103 must match the cases in onActivityResult.
     */
    @OnClick({
            R.id.investment_rl_select_coupon, R.id.investment_rl_select_red_packet, R.id.investment_rl_select_experience,
            R.id.investment_bt_confirm, R.id.investment_tv_recharge, R.id.investment_tv_all_made
    }) void onClick(View view) {
        Intent intent = new Intent();
        if (view.equals(rlSelectCoupon)) {
            if (AbStrUtil.isEmpty(etBidMoney.getText().toString().trim())) {
                Tools.showTextToast(context, "请输入投资金额");
            } else {
                intent.setClass(this, MyCouponActivity.class);
                intent.putExtra("type", "investment");
                startActivityForResult(intent, 100);
            }
        } else if (view.equals(rlSelectRedPacket)) {
            // Dots are removed before the empty check, so an amount of just "." counts as empty
            // here. The coupon check above only trims and would accept ".".
            if (AbStrUtil.isEmpty(etBidMoney.getText().toString().trim().replace(".", ""))) {
                Tools.showTextToast(context, "请输入投资金额");
            } else {
                intent.setClass(this, InvestmentRedPacketActivity.class);
                intent.putExtra("etBidMoney", etBidMoney.getText().toString().trim());
                startActivityForResult(intent, 101);
            }
        } else if (view.equals(btConfirm)) {
            if (AbStrUtil.isEmpty(etBidMoney.getText().toString().trim().replace(".", ""))) {
                Tools.showTextToast(context, "请输入投资金额");
            } else {
                // Only rollIn checks the limits on the client. Example: minAmount 100, maxAmount 0
                // and input "50" shows the minimum toast and returns. Input "1000000" passes,
                // because a maxAmount of 0 turns off the upper bound.
                if (!AbStrUtil.isEmpty(rollType) && "rollIn".equals(rollType)) {
                    double bidMoney = Double.parseDouble(etBidMoney.getText().toString().trim());
                    if (bidMoney < minAmount && minAmount > 0) {
                        Tools.showTextToast(context, "最低投资金额" + minAmount);
                        return;
                    } else if (bidMoney > maxAmount && maxAmount > 0) {
                        Tools.showTextToast(context, "最高投资金额" + maxAmount);
                        return;
                    }
                }
                submitInvestment();
            }
        } else if (view.equals(tvRecharge)) {
            // A status of "0" starts account registration. Any other status, or no status yet,
            // opens the recharge screen under code 102; returning from it reloads the listing.
            if (!AbStrUtil.isEmpty(rechargeStatus)) {
                if ("0".equals(rechargeStatus)) {
                    registerTposAccount();
                } else {
                    intent.setClass(this, RechargeActivity.class);
                    startActivityForResult(intent, 102);
                }
            } else {
                intent.setClass(this, RechargeActivity.class);
                startActivityForResult(intent, 102);
            }
        } else if (view.equals(rlSelectExperience)) {
            intent.setClass(this, MyExperienceActivity.class);
            intent.putExtra("type", "investment");
            startActivityForResult(intent, 103);
        } else if (view.equals(tvAllMade)) {
            // Puts the smaller of available balance and remaining amount into the field; equal
            // values use availableBalance. Example: balance 500.0 and remaining 300.0 give
            // "300.0", since a double turns into text with its ".0".
            if (availableBalance == 0) {
                Tools.showTextToast(context, "您的可用余额为0,请先充值");
            } else {
                if (availableBalance > balanceMoney) {
                    etBidMoney.setText(balanceMoney + "");
                } else {
                    etBidMoney.setText(availableBalance + "");
                }
            }
        }
    }

    /**
     * 投资
     */
    private void submitInvestment() {
        // Builds one of two endpoints and parameter sets, both carrying the raw text of the amount
        // field. A missing eid in rollIn mode, or a missing financialDetail otherwise, stops with
        // a toast before anything is sent.
        HttpParams params = new HttpParams();
        String url;
        if (!AbStrUtil.isEmpty(rollType) && "rollIn".equals(rollType)) {
            url = "https://203.0.113.10/appBorrow/dueOnDemandBuy.app";
            if (AbStrUtil.isEmpty(eid)) {
                Tools.showTextToast(context, "未获取标信息");
                return;
            }
            params.put("eid", eid);
            params.put("buyMoney", etBidMoney.getText().toString());
            if (!AbStrUtil.isEmpty(couponId)) {
                params.put("couponId", couponId);
            }
        } else {
            url = "https://203.0.113.10/appBorrow/saveTender.app";
            if (financialDetail == null) {
                Tools.showTextToast(context, "未获取标信息");
                return;
            }
            params.put("borrowEid", financialDetail.getBorrowEid());
            params.put("tenderAmount", etBidMoney.getText().toString());
            if (!AbStrUtil.isEmpty(rateCouponUserId)) {
                params.put("rateCouponUserId", rateCouponUserId);
            }
            if (!AbStrUtil.isEmpty(redUserId)) {
                params.put("redUserId", redUserId);
            }
        }
        HttpUtils.postWithLog(url, params, new ResponseCallback(this, "提交中...") {
            @Override public void onDataReceived(JSONObject data, String status, String info) {
                // The reply's "params" object holds both the form fields and interfaceAddress, the
                // address the form is posted to.
                JSONObject params = data.optJSONObject("params");
                Investment investment = AbJsonUtil.fromJson(params.toString(), Investment.class);
                Map<String, String> map = new HashMap<>();
                String interfaceAddress = params.optString("interfaceAddress");
                String sign = params.optString("SignInfo");
                String loanJsonList = params.optString("LoanJsonList");
                try {
                    // SignInfo and LoanJsonList are URL-encoded before they go into the form map.
                    // LoanJsonList is encoded from the parsed Investment rather than the raw
                    // string and is written back to it. If encoding throws, the values read from
                    // params are used unencoded.
                    sign = URLEncoder.encode(sign, "utf-8");
                    loanJsonList = URLEncoder.encode(investment.getLoanJsonList(), "UTF-8");
                    investment.setLoanJsonList(loanJsonList);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                map.put("SignInfo", sign);
                map.put("TransferAction", params.optString("TransferAction"));
                map.put("TransferType", params.optString("TransferType"));
                map.put("Remark2", params.optString("Remark2"));
                map.put("Remark3", params.optString("Remark3"));
                map.put("DelayTransfer", params.optString("DelayTransfer"));
                map.put("Remark1", params.optString("Remark1"));
                map.put("Action", params.optString("Action"));
                map.put("PlatformMoneymoremore", params.optString("PlatformMoneymoremore"));
                map.put("NotifyURL", params.optString("NotifyURL"));
                map.put("ReturnURL", params.optString("ReturnURL"));
                map.put("NeedAudit", params.optString("NeedAudit"));
                Intent intent = new Intent();
                intent.setClass(InvestmentActivity.this, ThirdPartyWebView.class);
                map.put("LoanJsonList", loanJsonList);
                // The same map is sent twice: as an HTML form for the web view to load, and as
                // bytes under "params". If the byte conversion throws, the intent goes out without
                // "params".
                String postHTMLData = HtmlFormUtil.makePostHTML(interfaceAddress, map);
                intent.putExtra("postData", postHTMLData);
                try {
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(map));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("title", "投资");
                intent.putExtra("url", interfaceAddress);
                startActivity(intent);
                // Set after the web view starts. When the user returns, onResume sees the flag and
                // closes this screen.
                paymentPending = true;
            }

            @Override public void onFailure(String status, String info) {
                Tools.showTextToast(context, info);
            }
        });
    }

    /**
     * Stays null until the loadRechargeStatus reply arrives with a non-empty status.
     */
    private String rechargeStatus;

    /**
     * 获取用户是否已开通资金账户
     * "status" 为 "0" 时表示未开通
     */
    private void loadRechargeStatus() {
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/toRecharge.app", new HttpParams(), new ResponseCallback(this) {
            @Override public void onDataReceived(JSONObject data, String status, String info) {
                String s = data.optString("status");
                if (!AbStrUtil.isEmpty(s)) {
                    rechargeStatus = s;
                }
            }

            @Override public void onFailure(String status, String info) {
                Tools.showTextToast(context, info);
            }
        });
    }

    /**
     * 注册托管资金账户
     */
    private void registerTposAccount() {
        // Builds the form the same way as submitInvestment, but reads the account-registration
        // keys from the reply's "result" object. Only SignInfo is URL-encoded.
        HttpUtils.postWithLog("https://203.0.113.10/appUser/registTpos.app", new HttpParams(), new ResponseCallback(this, "请稍后...") {
            @Override public void onDataReceived(JSONObject data, String status, String info) {
                JSONObject result = data.optJSONObject("result");
                Map<String, String> map = new HashMap<>();
                String sign = result.optString("SignInfo");
                try {
                    sign = URLEncoder.encode(sign, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                map.put("SignInfo", sign);
                map.put("LoanPlatformAccount", result.optString("LoanPlatformAccount"));
                map.put("NotifyURL", result.optString("NotifyURL"));
                map.put("PlatformMoneymoremore", result.optString("PlatformMoneymoremore"));
                map.put("RegisterType", result.optString("RegisterType"));
                map.put("Remark2", result.optString("Remark2"));
                map.put("Remark3", result.optString("Remark3"));
                map.put("ReturnURL", result.optString("ReturnURL"));
                map.put("Remark1", result.optString("Remark1"));
                map.put("AccountType", result.optString("AccountType"));
                Intent intent = new Intent();
                intent.setClass(context, ThirdPartyWebView.class);
                intent.putExtra("title", "注册资金托管账户");
                intent.putExtra("url", result.optString("interfaceAddress"));
                String postData = HtmlFormUtil.makePostHTML(result.optString("interfaceAddress"), map);
                intent.putExtra("postData", postData);
                try {
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(map));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This logs interfaceAddress from the top-level data, while the intent above reads
                // it from result.
                Log.e(tag, data.optString("interfaceAddress"));
                startActivity(intent);
            }

            @Override public void onFailure(String status, String info) {
                Tools.showTextToast(context, info);
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        // The flag is cleared before finish, so a second onResume cannot broadcast twice. Outside
        // this flow, onResume does nothing extra.
        if (paymentPending) {
            sendBroadcast(new Intent(RoutePaths.BID_PACKAGE));
            paymentPending = false;
            finish();
        }
    }

    @Override public void onPasswordEntered(ClearEditText password) {
        if (!AbStrUtil.isEmpty(password.getText().toString().trim())) {
            Tools.showTextToast(context, password.getText().toString());
            if (passwordDialog != null && passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
        } else {
            Tools.showTextToast(context, "交易密码不能为空");
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 102 is let through even without data, because returning from recharge needs no
        // reply. Every other code needs data. Example: a coupon reply with money "1.5" shows
        // "1.5%".
        if (data != null || requestCode == 102) {
            if (requestCode == 100) {
                rateCouponUserId = data.getStringExtra("rateCouponUserId");
                tvSelectCoupon.setText(data.getStringExtra("money") + "%");
            } else if (requestCode == 101) {
                redUserId = data.getStringExtra("redUserId");
                tvRedPacket.setText(data.getStringExtra("redMoney") + "元");
            } else if (requestCode == 102) {
                // Fetches the listing again so the label shows the balance after recharging.
                loadBorrowDetail();
            } else if (requestCode == 103) {
                couponId = data.getStringExtra("couponId");
                String experienceMoney = data.getStringExtra("experienceMoney");
                tvExperience.setText(experienceMoney + " 元");
            }
        }
    }

    private boolean paymentPending;

    TextWatcher bidMoneyWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only an emptied field acts. It clears the three selection labels, but the ids chosen
        // earlier stay in their fields and still go out with the next order.
        @Override public void afterTextChanged(Editable s) {
            if (AbStrUtil.isEmpty(s.toString())) {
                tvSelectCoupon.setText("");
                tvRedPacket.setText("");
                tvExperience.setText("");
            }
        }
    };
}
