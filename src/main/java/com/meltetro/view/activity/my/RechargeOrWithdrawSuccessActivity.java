/*
 * Shows the confirmation after a recharge or withdrawal is submitted. The "flag" extra picks the
 * wording: "1" gives the recharge title and labels, and any other value gives the withdrawal ones.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

public class RechargeOrWithdrawSuccessActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.tv_success)
    TextView mTvSuccess;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_text)
    TextView mTvText;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.tv_bank_no)
    TextView mTvBankNo;

    private String flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharges_or_withdraw_success);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        // Callers must pass "flag"; when the extra is absent, getStringExtra returns null and this
        // call would throw.
        if (flag.equals("1")) {
            setupTitle(mTitle, "充值");
            mTvSuccess.setText("充值提交成功");
            mTvText.setText("充值金额");
            mTvBankNo.setText("充值借记卡");

        } else {
            setupTitle(mTitle, "提现");
            mTvSuccess.setText("提现提交成功");
            mTvText.setText("提现金额");
            mTvBankNo.setText("提现借记卡");

        }

    }
}
