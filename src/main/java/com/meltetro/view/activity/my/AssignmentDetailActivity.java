/*
 * Shows a detail screen: onCreate inflates the layout, binds the title, fifteen text views and the
 * buy button to their fields, and then sets the title text.
 */
package com.meltetro.view.activity.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

/**
 * 我的-债权转让-债权详情
 */

public class AssignmentDetailActivity extends BaseActivity {
    /**
     * Despite its name this holds the TitleView widget, not a string.
     */
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.assignment_detail_rate)
    TextView assignmentDetailRate;
    @Bind(R.id.assignment_detail_tv_rate)
    TextView tvRate;
    @Bind(R.id.assignment_detail_tv_price)
    TextView tvPrice;
    @Bind(R.id.assignment_detail_tv_left_limit)
    TextView tvLeftLimit;
    @Bind(R.id.assignment_detail_tv_limit)
    TextView tvLimit;
    @Bind(R.id.assignment_detail_tv_worth)
    TextView tvWorth;
    @Bind(R.id.assignment_detail_tv_name)
    TextView tvName;
    @Bind(R.id.assignment_detail_total_money)
    TextView totalMoney;
    @Bind(R.id.assignment_detail_tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.assignment_detail_tv_publish_time)
    TextView tvPublishTime;
    @Bind(R.id.assignment_detail_tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.assignment_detail_tv_left_time)
    TextView tvLeftTime;
    @Bind(R.id.assignment_detail_tv_repayment_type)
    TextView tvRepaymentType;
    @Bind(R.id.assignment_detail_tv_interest)
    TextView tvInterest;
    @Bind(R.id.assignment_detail_tv_check_more_detail)
    TextView tvCheckMoreDetail;
    @Bind(R.id.assignment_detail_bt_buy)
    Button btBuy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_detail);
        // Must follow setContentView so the ids resolve, and must precede initView, which reads
        // title.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // The title text is a fixed string, so every opening of this screen shows the same
        // heading.
        setupTitle(title, "新宝宝第一期");
    }


}
