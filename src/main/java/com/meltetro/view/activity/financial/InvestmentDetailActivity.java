/*
 * Shows one loan product's detail screen. On creation it reads the title, tag and borrowEid
 * extras, adjusts which sections are visible, registers a broadcast receiver and posts borrowEid
 * to the detail endpoint. A successful response is parsed into a FinancialDetail, kept in a field
 * and rendered, including a progress bar and a confirm button whose text and enabled state depend
 * on the borrow status. Pull-to-refresh and any broadcast matching RoutePaths.BID_PACKAGE both
 * rerun the same load, and each outcome of that load stops the refresh spinner. The button and
 * five text entries open the investment, record or web screens.
 */
package com.meltetro.view.activity.financial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.progress.AnimateHorizontalProgressBar;
import com.selvenor.views.swipetoloadlayout.PullRefreshLayout;
import com.selvenor.views.swipetoloadlayout.SwipeRefreshLayoutDirection;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.FinancialDetail;
import com.meltetro.global.RoutePaths;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.fragment.finacing.RegularFinancialFragment;
import com.meltetro.view.view.TitleView;

import org.json.JSONObject;

/**
 * 详情页 投资
 */


public class InvestmentDetailActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.stable_financial_tv_year_rate)
    TextView tvYearRate;
    @Bind(R.id.stable_financial_tv_rate)
    TextView tvRate;
    @Bind(R.id.stable_financial_tv)
    TextView tv;
    @Bind(R.id.stable_financial_tv_progress)
    TextView tvProgress;
    @Bind(R.id.stable_financial_tv_left)
    TextView tvLeft;
    @Bind(R.id.stable_financial_tv_left_money)
    TextView tvLeftMoney;
    @Bind(R.id.stable_financial_tv_day)
    TextView tvDay;
    @Bind(R.id.stable_financial_tv_limit)
    TextView tvLimit;
    @Bind(R.id.stable_financial_tv_due_return)
    TextView tvDueReturn;
    @Bind(R.id.stable_financial_tv_investment_record)
    TextView tvInvestmentRecord;
    @Bind(R.id.stable_financial_tv_product_introduce)
    TextView tvProductIntroduce;
    @Bind(R.id.stable_financial_tv_safety_guarantee)
    TextView tvSafetyGuarantee;
    @Bind(R.id.stable_financial_tv_problem)
    TextView tvProblem;
    @Bind(R.id.stable_financial_tv_measure)
    TextView tvMeasure;
    @Bind(R.id.risk_control_line)
    View viewRiskControl;
    @Bind(R.id.stable_financial_bt_confirm)
    Button btConfirm;
    @Bind(R.id.stable_financial_progress)
    AnimateHorizontalProgressBar progress;
    @Bind(R.id.stable_financial_tv_min_money)
    TextView tvMinMoney;//最小金额
    @Bind(R.id.stable_financial_ll_tag)
    LinearLayout stableFinancialLlTag;
    @Bind(R.id.stable_financial_view_first)
    View stableFinancialViewFirst;
    @Bind(R.id.stable_financial_ll_limit)
    LinearLayout stableFinancialLlLimit;
    @Bind(R.id.stable_financial_view_second)
    View stableFinancialViewSecond;
    @Bind(R.id.stable_financial_tv_type)
    TextView stableFinancialTvType;
    @Bind(R.id.stable_financial_ll_due)
    LinearLayout stableFinancialLlDue;
    @Bind(R.id.stable_financial_view_three)
    View stableFinancialViewThree;
    @Bind(R.id.swipeLayout)
    PullRefreshLayout swipeLayout;
    @Bind(R.id.stable_financial_tv_platform_for_discount)
    TextView tvPlatformDiscount;
    @Bind(R.id.stable_financial_tv_next_day)
    TextView mStableFinancialTvNextDay;

    /**
     * Holds the last successfully parsed detail. It stays null until the first load succeeds and
     * is passed on to the investment screen.
     */
    private FinancialDetail financialDetail;
    private String borrowEid;
    private String titleText;
    private String tag;
    /**
     * Background drawables that showDetail swaps onto the confirm button, depending on whether the
     * borrow can be invested in.
     */
    private int enabledBackground = R.drawable.button_corners_primary_color_background;
    private int disabledBackground = R.drawable.button_corners_gray_color_background;

    private RefreshReceiver statusReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stable_financial_detail);
        // Views must be bound before setupViews, which reads and changes them right away.
        ButterKnife.bind(this);
        setupViews();
    }

    // 设置view
    private void setupViews() {
        // The receiver is registered before the first load, so a broadcast arriving during the
        // request already triggers a reload; onDestroy unregisters it.
        registerRefreshReceiver();
        titleText = getIntent().getStringExtra("title");
        tag = getIntent().getStringExtra("tag");
        // A missing title extra gives an empty title rather than passing null on.
        if (!AbStrUtil.isEmpty(titleText)){
            setupTitle(title, titleText);
        } else {
            setupTitle(title, "");
        }
        // For the regular tag, the record entry, risk-control line and measure entry are hidden
        // and the minimum amount text is set. Otherwise the record entry is shown and the
        // platform-discount text is hidden, so each branch touches a different set of views.
        if (!AbStrUtil.isEmpty(tag) && RegularFinancialFragment.regularTag.equals(tag)){
            tvInvestmentRecord.setVisibility(View.GONE);
            viewRiskControl.setVisibility(View.GONE);
            tvMeasure.setVisibility(View.GONE);
            tvMinMoney.setText("1元起投");
        }else{
            tvInvestmentRecord.setVisibility(View.VISIBLE);
            tvPlatformDiscount.setVisibility(View.GONE);
        }
        swipeLayout.setOnRefreshListener(this);
        // borrowEid is read after the listener is set but before loadDetail, which needs it.
        // onRefresh and the receiver reuse the same value.
        borrowEid = getIntent().getStringExtra("borrowEid");
        loadDetail();
    }

    private void registerRefreshReceiver() {
        statusReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter(RoutePaths.BID_PACKAGE);
        registerReceiver(statusReceiver, filter);
    }

    // 加载详情
    private void loadDetail() {
        HttpParams params = new HttpParams();
        // Without a borrowEid no request is sent; the spinner is stopped and a toast is shown
        // instead.
        if (!AbStrUtil.isEmpty(borrowEid)){
            params.put("borrowEid", borrowEid);
            HttpUtils.postWithLog("https://203.0.113.10/userCenter/borrowDetail.app", params,
                    new ResponseCallback(InvestmentDetailActivity.this,"加载中...") {
                        @Override
                        public void onDataReceived(JSONObject data, String status, String message) {
                            // The spinner is stopped first, so it clears whether or not the data
                            // parses.
                            stopRefreshing();
                            FinancialDetail financialDetail = AbJsonUtil.fromJson(data.toString(), FinancialDetail.class);// json转bean
                            // The local parse result shadows the field. The field is replaced only
                            // on a non-null result, so a failed parse keeps the detail already
                            // shown.
                            if (financialDetail != null){
                                InvestmentDetailActivity.this.financialDetail = financialDetail;
                                //显示内容
                                showDetail(financialDetail);
                            }else{
                                Tools.showTextToast(InvestmentDetailActivity.this.context,"未获取详情数据");
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            stopRefreshing();
                            Tools.showTextToast(InvestmentDetailActivity.this.context,msg);
                        }
                    });
        }else{
            stopRefreshing();
            Tools.showTextToast(context,"未获取标id");
        }
    }

    //显示目标内容
    private void showDetail(FinancialDetail financialDetail) {
        // getTenderProgressRate must return digits, optionally with a fraction. The bar needs an
        // int, so the fraction is cut off, while the label keeps the full text. For example,
        // "37.5" shows as "37.5%" with the bar at 37, and "100" stays 100.
        String tenderProgressRate = financialDetail.getTenderProgressRate();
        if (tenderProgressRate.contains(".")) {
            tenderProgressRate = tenderProgressRate.substring(0, tenderProgressRate.indexOf("."));
        }
        tvProgress.setText(financialDetail.getTenderProgressRate() + "%");
        tvLeftMoney.setText(financialDetail.getBalanceMoney() + "元");//剩余金额
        if (!AbStrUtil.isEmpty(tag) && RegularFinancialFragment.regularTag.equals(tag)){
            tvMinMoney.setText("1元起投");
        }
        progress.setProgressWithAnim(Integer.parseInt(tenderProgressRate));
        tvRate.setText(financialDetail.getRate() + "%");
        tvDay.setText(financialDetail.getBorrowTimeLimit());
        tvDueReturn.setText(financialDetail.getRepayType());// 获取还款类型
        // The button is shown on every load, but its state changes only when a status is present.
        // An empty status leaves the previous background, text and enabled flag.
        btConfirm.setVisibility(View.VISIBLE);
        if (!AbStrUtil.isEmpty(financialDetail.getBorrowStatus())) {
            // Only status "6" enables investing. Every other non-empty status gets the grey
            // background and is disabled.
            if ("6".equals(financialDetail.getBorrowStatus())) {//只有状态为立即投资时才可以点击
                btConfirm.setBackgroundResource(enabledBackground);
                btConfirm.setText("立即投资");
                btConfirm.setEnabled(true);
            } else {
                btConfirm.setBackgroundResource(disabledBackground);
                btConfirm.setEnabled(false);
                // A disabled status not listed below keeps whatever text the button already had.
                if ("8".equals(financialDetail.getBorrowStatus())) {
                    btConfirm.setText("满标待审");
                } else if ("11".equals(financialDetail.getBorrowStatus())) {
                    btConfirm.setText("还款中");
                } else if ("12".equals(financialDetail.getBorrowStatus())) {
                    btConfirm.setText("还款完成");
                } else if ("1".equals(financialDetail.getBorrowStatus())) {
                    btConfirm.setText("尚未发布");
                } else if ("2".equals(financialDetail.getBorrowStatus())) {
                    btConfirm.setText("已发布");
                }
            }
        }
    }

    //点击事件
    @OnClick({R.id.stable_financial_bt_confirm, R.id.stable_financial_tv_investment_record, R.id.stable_financial_tv_product_introduce
            , R.id.stable_financial_tv_safety_guarantee, R.id.stable_financial_tv_problem, R.id.stable_financial_tv_measure})
    void OnClick(View v) {
        Intent intent = new Intent();
        // Each of the six bound ids maps to exactly one branch, so the intent always gets a target
        // class.
        if (v.equals(btConfirm)) {
            //投资
            intent.setClass(this, InvestmentActivity.class);
            intent.putExtra("eid", borrowEid);
            // financialDetail is null when no load has succeeded yet; the investment screen then
            // receives only the eid.
            if (financialDetail != null) {
                intent.putExtra("financialDetail", financialDetail);
            }
        } else if (v.equals(tvInvestmentRecord)) {
            //投资记录
            intent.setClass(this, InvestmentRecordActivity.class);
            if (!AbStrUtil.isEmpty(borrowEid)){
                intent.putExtra("borrowEid",borrowEid);
            }
        } else if (v.equals(tvProductIntroduce)) {
            //产品介绍
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("title", "产品介绍");
            // The product page, like the risk-control page, appends borrowEid to the query string
            // as is.
            intent.putExtra("url", "https://203.0.113.10//userCenter/getBorrowDetail.app?borrowEid=" + borrowEid);
        } else if (v.equals(tvSafetyGuarantee)) {
            //安全保障
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("title", "安全保障");
            intent.putExtra("url", "https://203.0.113.10/appContent/safetyGuarantee.app");
        } else if (v.equals(tvProblem)) {
            //常见问题
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("title", "常见问题");
            intent.putExtra("url", "https://203.0.113.10/appContent/commonProblem.app");
        } else if (v.equals(tvMeasure)) {
            //风控措施
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("title", "风控措施");
            intent.putExtra("url", "https://203.0.113.10/appContent/fkcs.app?borrowEid=" + borrowEid);
        }
        // One startActivity serves every branch; each branch only fills in the target class and
        // extras.
        startActivity(intent);
    }

    private void stopRefreshing() {
        // The null check covers a response arriving after onDestroy, when unbind has already
        // cleared swipeLayout.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection swipeRefreshLayoutDirection) {
        // Refreshing from either direction runs the same full reload, and the response callback
        // stops the spinner.
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // statusReceiver is set in setupViews, so this check matters only if onCreate did not get
        // that far.
        if (statusReceiver != null) { //结束该页面之前取消注册
            unregisterReceiver(statusReceiver);
        }
    }

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast that passes the BID_PACKAGE filter reloads the detail with the current
            // borrowEid.
            loadDetail();
        }

    }

}
