/*
 * Shows one fixed-term investment product. onCreate inflates the layout and binds the views, then
 * reads the title and product id from the launching Intent and requests the product detail. On
 * success the callback parses the JSON into financialDetail and fills the rate, term and repayment
 * fields; on failure it only shows the server message. The confirm button opens the investment
 * screen with the id and, once loaded, the detail, while the safety entry opens a web page.
 */
package com.meltetro.view.activity.financial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.FinancialDetail;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.view.TitleView;

import org.json.JSONObject;

/**
 * 投资 定期产品
 */
public class RegularFinancialDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.regular_financial_tv_rate)
    TextView tvRate;
    @Bind(R.id.regular_financial_tv_day)
    TextView tvDay;
    @Bind(R.id.regular_financial_tv_limit)
    TextView tvLimit;
    @Bind(R.id.regular_financial_tv_due_return)
    TextView tvDueReturn;
    @Bind(R.id.regular_financial_tv_product_introduce)
    TextView tvProductIntroduce;
    @Bind(R.id.regular_financial_tv_safety_guarantee)
    TextView tvSafetyGuarantee;
    @Bind(R.id.regular_financial_tv_problem)
    TextView tvProblem;
    @Bind(R.id.regular_financial_bt_confirm)
    Button btConfirm;

    /**
     * 标 id
     */
    private String borrowId;
    private String titleText;
    private FinancialDetail financialDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular_financial_detail);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout, and loadIntentData needs title bound before it calls setupTitle.
        ButterKnife.bind(this);

        loadIntentData();
    }

    private void loadIntentData() {
        titleText = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to an empty title instead of passing null on.
        if (!AbStrUtil.isEmpty(titleText)) {
            setupTitle(title, titleText);
        } else {
            setupTitle(title, "");
        }

        borrowId = getIntent().getStringExtra("borrowEid");
        loadDetail();
    }

    /**
     * 加载详情数据
     */
    private void loadDetail() {
        HttpParams params = new HttpParams();
        // Without an id no request is sent and financialDetail stays null, so confirming later
        // opens the investment screen without the detail extra.
        if (!AbStrUtil.isEmpty(borrowId)) {
            params.put("borrowEid", borrowId);
            HttpUtils.postWithLog("https://203.0.113.10/userCenter/borrowDetail.app", params, new ResponseCallback(this, "加载中...") {
                @Override
                public void onDataReceived(JSONObject data, String code, String message) {
                    // The result is stored in the field rather than only passed on, because
                    // OnClick attaches it to the investment Intent later.
                    financialDetail = AbJsonUtil.fromJson(data.toString(), FinancialDetail.class);
                    showDetail(financialDetail);
                }

                @Override
                public void onFailure(String code, String message) {
                    Tools.showTextToast(RegularFinancialDetailActivity.this.context, message);
                }
            });
        } else {
            Tools.showTextToast(context, "未获取标id");
        }
    }

    private void showDetail(FinancialDetail detail) {
        // The rate gets a percent sign appended by string concatenation, e.g. a rate of 8.5 is
        // shown as 8.5%.
        tvRate.setText(detail.getRate() + "%");
        tvDay.setText(detail.getBorrowTimeLimit());
        tvDueReturn.setText(detail.getRepayType());
    }

    @OnClick({R.id.regular_financial_bt_confirm, R.id.regular_financial_tv_product_introduce,
            R.id.regular_financial_tv_safety_guarantee, R.id.regular_financial_tv_problem})
    void OnClick(View view) {
        Intent intent = new Intent();
        // The branches compare the clicked view with the bound fields. The introduce and problem
        // entries return before startActivity, so clicking them does nothing.
        if (view.equals(btConfirm)) {
            intent.setClass(this, InvestmentActivity.class);
            if (financialDetail != null) {
                intent.putExtra("financialDetail", financialDetail);
            }
            intent.putExtra("eid", borrowId);
        } else if (view.equals(tvProductIntroduce)) {
            return;
        } else if (view.equals(tvSafetyGuarantee)) {
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("title", "安全保障");
            intent.putExtra("url", "https://203.0.113.10/appContent/safetyGuarantee.app");
        } else if (view.equals(tvProblem)) {
            return;
        }
        startActivity(intent);
    }
}
