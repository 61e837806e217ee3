/*
 * Shows the signed-in user's account summary (accumulated income, total assets, available balance
 * and a message-center alert icon) and sends taps on its rows to the matching screens.
 * loadAccountInfo fetches the data and is triggered by loadData, onResume and pull-to-refresh. Its
 * callback stores userInfo, typeId, status and the auto-bid flag, and onClick later reads them to
 * decide whether to open a screen, show a toast, or first run openTrustAccountRegister. Views are
 * bound in onCreateView and unbound in onDestroyView, so the view fields are usable only between
 * those calls.
 */
package com.meltetro.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseFragment;
import com.meltetro.base.ZYApplication;
import com.meltetro.entity.UserInfo;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.my.AutomaticBidActivity;
import com.meltetro.view.activity.my.BindBankCardActivity;
import com.meltetro.view.activity.my.CapitalDetailActivity;
import com.meltetro.view.activity.my.CreditAssignmentActivity;
import com.meltetro.view.activity.my.IntegralActivity;
import com.meltetro.view.activity.my.InviteFriendActivity;
import com.meltetro.view.activity.my.MessageCenterActivity;
import com.meltetro.view.activity.my.MyCouponActivity;
import com.meltetro.view.activity.my.MyExperienceActivity;
import com.meltetro.view.activity.my.MyInvestmentActivity;
import com.meltetro.view.activity.my.MyRedPacketActivity;
import com.meltetro.view.activity.my.OtherActivity;
import com.meltetro.view.activity.my.RechargeActivity;
import com.meltetro.view.activity.my.SettingCenterActivity;
import com.meltetro.view.activity.my.WithDrawForCompanyActivity;
import com.meltetro.view.activity.my.WithdrawActivity;
import com.meltetro.view.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.tv_accumulated)
    TextView mTvAccumulated;
    @Bind(R.id.tv_accumulated_income)
    TextView mTvAccumulatedIncome;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.tv_total_assets)
    TextView mTvTotalAssets;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.tv_account_balance)
    TextView mTvAccountBalance;
    @Bind(R.id.ll_recharge_my)
    LinearLayout mLlRechargeMy;
    @Bind(R.id.ll_withdraw_my)
    LinearLayout mLlWithdrawMy;
    @Bind(R.id.rl_my_investment)
    RelativeLayout mRlMyInvestment;
    @Bind(R.id.rl_my_bank_manage)
    RelativeLayout mRlMyBankManage;
    @Bind(R.id.rl_my_capital_subsidiary)
    RelativeLayout mRlMyCapitalSubsidiary;
    @Bind(R.id.rl_my_automatic_bid)
    RelativeLayout mRlMyAutomaticBid;
    @Bind(R.id.rl_my_assignment_debt)
    RelativeLayout mRlMyAssignmentDebt;
    @Bind(R.id.rl_my_red_packets)
    RelativeLayout mRlMyRedPackets;
    @Bind(R.id.rl_my_red_coupon)
    RelativeLayout mRlMyRedCoupon;
    @Bind(R.id.rl_my_experience)
    RelativeLayout mRlMyExperience;
    @Bind(R.id.rl_my_integral)
    RelativeLayout mRlMyIntegral;
    @Bind(R.id.rl_my_invite_friends)
    RelativeLayout mRlMyInviteFriends;
    @Bind(R.id.rl_my_message_center)
    RelativeLayout mRlMyMessageCenter;
    @Bind(R.id.swipe_view)
    SwipeRefreshLayout refresh;

    @Bind(R.id.message_center_iv_alter)
    ImageView mMessageCenterIvAlter;
    /**
     * Holds the last parsed account response. It is null until the first load succeeds, and every
     * guard in onClick treats null as no restriction, so taps made before that go straight to the
     * target screens.
     */
    private UserInfo userInfo;
    /**
     * Set on each successful load to the response's rules status, or "0" when that is empty, and
     * passed to AutomaticBidActivity as the rulesStatus extra.
     */
    private String automaticBidFlag;
    /**
     * Overwritten only when a response carries a non-empty typeId, so an earlier value survives a
     * later response that omits it. "1" selects the company withdraw screen.
     */
    private String typeId;
    /**
     * Like typeId, it keeps its previous value when a response's status is empty; "1" shows the
     * message-center alert icon.
     */
    private String status;

    @Override
    protected void initViews() {
        setupTitleWithButtons(mTitle, "我的", R.mipmap.ic_my_setting_center, "", 0, "");
        // The right title view starts the openTrustAccountRegister request and the left one opens
        // SettingCenterActivity.
        mTitle.getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTrustAccountRegister();
            }
        });
        mTitle.getLeftTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingCenterActivity.class));
            }
        });
        refresh.setColorSchemeResources(R.color.google_blue, R.color.google_red, R.color.google_yellow, R.color.google_green);
        // Makes a pull gesture call onRefresh, which reloads the account; the spinner is stopped
        // in the load callback's handleAfter.
        refresh.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // Loads only when logged in; when logged out, the summary keeps whatever onResume wrote.
        if (ZYApplication.instance.isLoggedIn()) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * One handler serves all clickable rows wired by the ViewBinder. Each case fills the shared
     * Intent and breaks so it can be started at the end; a case that must not navigate returns
     * early instead.
     */
    @OnClick({R.id.ll_recharge_my, R.id.ll_withdraw_my, R.id.rl_my_investment, R.id.rl_my_bank_manage,
            R.id.rl_my_capital_subsidiary, R.id.rl_my_automatic_bid, R.id.rl_my_assignment_debt, R.id.rl_my_red_packets,
            R.id.rl_my_red_coupon, R.id.rl_my_experience, R.id.rl_my_integral, R.id.rl_my_invite_friends,
            R.id.rl_my_message_center, R.id.rl_my_other})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_recharge_my:
                // A mark of "1" makes the tap run openTrustAccountRegister and return before
                // startActivity. The same gate guards withdraw, bank card, capital detail and
                // auto-bid, while investment and the later rows have no gate.
                if (userInfo != null && "1".equals(userInfo.getMark())) {
                    openTrustAccountRegister();
                    return;
                } else {
                    intent.setClass(getActivity(), RechargeActivity.class);
                }
                break;
            case R.id.ll_withdraw_my:
                if (userInfo != null) {
                    if ("1".equals(userInfo.getMark())) {
                        openTrustAccountRegister();
                        return;
                    }
                    // Blocks withdrawal when the available money parses to zero or less: "0.00"
                    // gives 0.0 and shows a top-up toast. An empty value skips the check, and a
                    // non-empty value must be numeric text for parseDouble.
                    if (!AbStrUtil.isEmpty(userInfo.getAvailableMoney())) {
                        double money = Double.parseDouble(userInfo.getAvailableMoney());
                        if (money <= 0) {
                            Tools.showTextToast(getActivity(), "您的余额为0，请充值");
                            return;
                        }
                    }
                }

                // typeId "1" opens WithDrawForCompanyActivity; any other value, or none loaded
                // yet, opens WithdrawActivity.
                if (!AbStrUtil.isEmpty(typeId)) {
                    if ("1".equals(typeId)) {
                        intent.setClass(getActivity(), WithDrawForCompanyActivity.class);
                    } else {
                        intent.setClass(getActivity(), WithdrawActivity.class);
                    }
                } else {
                    intent.setClass(getActivity(), WithdrawActivity.class);
                }

                break;
            case R.id.rl_my_investment:
                intent.setClass(getActivity(), MyInvestmentActivity.class);
                break;
            case R.id.rl_my_bank_manage:
                if (userInfo != null && "1".equals(userInfo.getMark())) {
                    openTrustAccountRegister();
                    return;
                } else {
                    intent.setClass(getActivity(), BindBankCardActivity.class);
                }
                break;
            case R.id.rl_my_capital_subsidiary:
                if (userInfo != null && "1".equals(userInfo.getMark())) {
                    openTrustAccountRegister();
                    return;
                } else {
                    intent.setClass(getActivity(), CapitalDetailActivity.class);
                }
                break;
            case R.id.rl_my_automatic_bid:
                if (userInfo != null && "1".equals(userInfo.getMark())) {
                    openTrustAccountRegister();
                    return;
                } else {
                    intent.setClass(getActivity(), AutomaticBidActivity.class);
                    // After a successful load the extra is always added, because automaticBidFlag
                    // defaults to "0"; before any load it is left out.
                    if (!AbStrUtil.isEmpty(automaticBidFlag)) {
                        intent.putExtra("rulesStatus", automaticBidFlag);
                    }
                }
                break;
            case R.id.rl_my_assignment_debt:
                intent.setClass(getActivity(), CreditAssignmentActivity.class);
                break;
            case R.id.rl_my_red_packets:
                intent.setClass(getActivity(), MyRedPacketActivity.class);
                break;
            case R.id.rl_my_red_coupon:
                intent.setClass(getActivity(), MyCouponActivity.class);
                break;
            case R.id.rl_my_experience:
                intent.setClass(getActivity(), MyExperienceActivity.class);
                break;
            case R.id.rl_my_integral:
                intent.setClass(getActivity(), IntegralActivity.class);
                break;
            case R.id.rl_my_invite_friends:
                intent.setClass(getActivity(), InviteFriendActivity.class);
                break;
            case R.id.rl_my_message_center:
                intent.setClass(getActivity(), MessageCenterActivity.class);
                break;
            case R.id.rl_my_other:
                intent.setClass(getActivity(), OtherActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadAccountInfo();
    }


    private void loadAccountInfo() {
        // Posts with no parameters. The callback updates both the state fields and the views, and
        // handleAfter stops the refresh spinner.
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/accountIndex.app", null, new ResponseCallback(getActivity()) {
            @Override
            public void onAfter(@Nullable Object o, @Nullable Exception e) {
                // onAfter receives an untyped result and casts it to JSONObject before passing it
                // to handleAfter.
                handleAfter((JSONObject) o, e);
            }

            @Override
            public void onDataReceived(JSONObject response, String code, String message) {
                // Skips parsing and all view updates when the fragment is detached (getActivity()
                // returns null) or its activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    userInfo = AbJsonUtil.fromJson(response.toString(), UserInfo.class);
                    automaticBidFlag = AbStrUtil.isEmpty(userInfo.getRulesStatus()) ? "0" : userInfo.getRulesStatus();
                    if (userInfo != null && !AbStrUtil.isEmpty(userInfo.getTypeId())) {
                        typeId = userInfo.getTypeId();
                    }

                    if (userInfo != null && !(AbStrUtil.isEmpty(userInfo.getStatus()))) {
                        status = userInfo.getStatus();

                    }
                    // status "1" shows the alert icon and any other value hides it. Because status
                    // keeps its old value when a response omits it, the icon's state carries over
                    // from the previous load.
                    if (!(AbStrUtil.isEmpty(status)) && status.equals("1")) {
                        mMessageCenterIvAlter.setImageResource(R.mipmap.ic_message_center_alter);
                        mMessageCenterIvAlter.setVisibility(View.VISIBLE);
                    } else {
                        mMessageCenterIvAlter.setVisibility(View.GONE);
                    }
                    // Empty fields fall back to zero text. Income shows "0.00" with no unit, while
                    // assets and balance append 元, so allMoney "1200.5" becomes "1200.5元".
                    mTvAccumulatedIncome.setText(AbStrUtil.isEmpty(userInfo.getInterest()) ? "0.00" : userInfo.getInterest());

                    mTvTotalAssets.setText(AbStrUtil.isEmpty(userInfo.getAllMoney()) ? "0.00元" : userInfo.getAllMoney() + "元");

                    mTvAccountBalance.setText(AbStrUtil.isEmpty(userInfo.getAvailableMoney()) ? "0.00元" : userInfo.getAvailableMoney() + "元");


                    // Only a mark of "0" passes an empty right label to the title; an empty mark
                    // or any other value passes the registration label.
                    if (AbStrUtil.isEmpty(userInfo.getMark())) {
                        setupTitleWithTextButtons(mTitle, "我的", "", "注册托管账户");
                    } else if ("0".equals(userInfo.getMark())) {
                        setupTitleWithTextButtons(mTitle, "我的", "", "");
                    } else {
                        setupTitleWithTextButtons(mTitle, "我的", "", "注册托管账户");
                    }

                } else {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    Tools.showTextToast(getActivity(), message);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed request shows the server message as a toast, unless the fragment is
                // detached or its activity is finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Tools.showTextToast(getActivity(), message);
            }

            @Override
            public void handleAfter(@Nullable JSONObject o, @Nullable Exception e) {
                // Calls super first, then stops the spinner.
                super.handleAfter(o, e);
                stopRefreshing();
            }
        });

    }

    /**
     * The null check covers responses that arrive after onDestroyView, when unbind has already
     * cleared refresh.
     */
    private void stopRefreshing() {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the requests made under tag and hides the spinner only while a pull refresh is
        // showing. A load started from onResume or loadData does not set refreshing, so it is not
        // cancelled here.
        if (refresh != null && refresh.isRefreshing()) {
            HttpUtils.cancel(tag);
            refresh.setRefreshing(false);
        }
    }


    private void openTrustAccountRegister() {
        // Asks the server for signed registration parameters, then opens ThirdPartyWebView, which
        // posts them as a form to the address the server names. The response must contain a result
        // object, and its fields are copied by name; optString gives an empty string for a missing
        // key.
        HttpUtils.postWithLog("https://203.0.113.10/appUser/registTpos.app", new HttpParams(), new ResponseCallback(getActivity(), "请稍后...") {
            @Override
            public void onDataReceived(JSONObject response, String code, String message) {

                JSONObject jsonObject = response.optJSONObject("result");
                Map<String, String> paramsMap = new HashMap<String, String>();

                String signInfo = jsonObject.optString("SignInfo");

                try {
                    // Only SignInfo is URL-encoded before it goes into the map. UTF-8 is a
                    // standard charset, so the catch exists only for the checked exception.
                    signInfo = URLEncoder.encode(signInfo, "utf-8");
                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }
                paramsMap.put("SignInfo", signInfo);
                paramsMap.put("LoanPlatformAccount", jsonObject.optString("LoanPlatformAccount"));
                paramsMap.put("NotifyURL", jsonObject.optString("NotifyURL"));
                paramsMap.put("PlatformMoneymoremore", jsonObject.optString("PlatformMoneymoremore"));//平台商户号
                paramsMap.put("RegisterType", jsonObject.optString("RegisterType"));
                paramsMap.put("Remark2", jsonObject.optString("Remark2"));
                paramsMap.put("Remark3", jsonObject.optString("Remark3"));
                paramsMap.put("ReturnURL", jsonObject.optString("ReturnURL"));
                paramsMap.put("Remark1", jsonObject.optString("Remark1"));

                paramsMap.put("AccountType", jsonObject.optString("AccountType"));//账户类型
                Intent intent = new Intent();
                // The web view receives the target url, a ready-made HTML post page and the same
                // map as bytes. If the byte conversion throws, the params extra is left out and
                // the activity still starts.
                intent.setClass(getActivity(), ThirdPartyWebView.class);
                intent.putExtra("title", "注册资金托管账户");
                intent.putExtra("url", jsonObject.optString("interfaceAddress"));
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(jsonObject.optString("interfaceAddress"), paramsMap));
                try {
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(paramsMap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e(tag, response.optString("interfaceAddress"));
                startActivity(intent);

            }

            @Override
            public void onFailure(String code, String message) {
                Tools.showTextToast(getActivity(), message);
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        //检测是否登录，没登录不需要加载
        if (ZYApplication.instance.isLoggedIn()) {
            loadAccountInfo();
        } else {
            mTvAccumulatedIncome.setText("0");
            mTvTotalAssets.setText("0元");

            mTvAccountBalance.setText("0元");

            setupTitleWithTextButtons(mTitle, "我的", "", "");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view returned by the base class; every @Bind field is null
        // before this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown and nulls all view fields, so later callbacks must check
        // refresh for null, as stopRefreshing does.
        ButterKnife.unbind(this);
    }
}
