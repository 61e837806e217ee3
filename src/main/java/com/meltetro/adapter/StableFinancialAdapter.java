/*
 * Binds stable-earning financing products to RecyclerView rows with the
 * fragment_stable_financial_item layout, through the base adapter's convert hook. Each row gets a
 * status-dependent bid button, and a progress bar and percentage from the tender progress rate. It
 * also shows an invested-amount line, the total loan amount in yuan or in units of ten thousand,
 * and title, rate and term texts. maxAnimatedPosition holds a row-position mark that decides which
 * flag the progress bar receives.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvenor.utils.AbMathUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.views.progress.HorizontalProgressBarDirections;
import com.selvenor.views.recyclerView.BaseRecyclerViewAdapter;
import com.selvenor.views.recyclerView.BaseViewHolder;
import com.meltetro.R;
import com.meltetro.entity.Financial;

import java.util.List;

public class StableFinancialAdapter extends BaseRecyclerViewAdapter {


    //RecyclerView目前显示的最后一个的position
    private int maxAnimatedPosition = -1;


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItem(baseViewHolder, (Financial) item);
    }

    public StableFinancialAdapter(List data) {
        super(R.layout.fragment_stable_financial_item, data);
    }

    public void setMaxAnimatedPosition(int maxAnimatedPosition) {
        this.maxAnimatedPosition = maxAnimatedPosition;
    }

    protected void bindItem(BaseViewHolder holder,
                            Financial financial) {
        TextView tvBid = ButterKnife.findById(holder.convertView, R.id.stable_financial_tv_bid);
        // Same status mapping as the regular list, except that 8 reads 满标待审. An empty status
        // leaves the button untouched, and unlisted statuses get only the gray background.
        if (!AbStrUtil.isEmpty(financial.getBorrowStatus())) {
            //立即投资
            if ("6".equals(financial.getBorrowStatus())) {
                tvBid.setBackgroundResource(R.drawable.button_corners_primary_color_background);
                tvBid.setText("立即投资");
            } else {
                tvBid.setBackgroundResource(R.drawable.button_corners_gray_color_background);
                if ("8".equals(financial.getBorrowStatus())) {
                    tvBid.setText("满标待审");
                } else if ("11".equals(financial.getBorrowStatus())) {
                    tvBid.setText("还款中");
                } else if ("12".equals(financial.getBorrowStatus())) {
                    tvBid.setText("还款完成");
                } else if ("1".equals(financial.getBorrowStatus())) {
                    tvBid.setText("尚未发布");
                } else if ("2".equals(financial.getBorrowStatus())) {
                    tvBid.setText("已发布");
                }
            }
        }

        ImageView ivType = ButterKnife.findById(holder.convertView, R.id.stable_financial_iv_type);
        ivType.setVisibility(View.GONE);
        HorizontalProgressBarDirections horizontalProgressBarDirections =
                ButterKnife.findById(holder.convertView, R.id.stable_financial_progress);
        String tenderProgress = financial.getTenderProgressRate();
        if (!AbStrUtil.isEmpty(tenderProgress)) {
            // Drops the fraction so parseInt and the percentage label both use the whole part:
            // "62.8" shows as 62%.
            if (tenderProgress.contains(".")) {
                tenderProgress = tenderProgress.substring(0, tenderProgress.indexOf("."));
            }
        } else {
            tenderProgress = "0";
        }
        String tenderSum = financial.getTenderSum();
        // An empty sum shows 已投 0.00; otherwise the sum text is prefixed as given.
        if (!AbStrUtil.isEmpty(tenderSum)) {
            tenderSum = "已投 " + tenderSum;
        } else {
            tenderSum = "已投 0.00";
        }
        int progress = Integer.parseInt(tenderProgress);
        // Rows under 100% bound at a position beyond the mark pass false, all others true. The
        // mark is not raised here, so it changes only through setMaxAnimatedPosition.
        if (progress < 100 && holder.getLayoutPosition() > maxAnimatedPosition) {
            horizontalProgressBarDirections.setAnimProgress(progress, false);
        } else {
            horizontalProgressBarDirections.setAnimProgress(progress, true);
        }
        String totalMoney = financial.getBorrowSum();
        double money;
        if (AbStrUtil.isEmpty(totalMoney)) {
            money = 0.0;
        } else {
            // A non-numeric sum makes parseDouble throw NumberFormatException.
            money = Double.parseDouble(totalMoney);
        }
        // E.g. 250000 passes 25.0 to AbMathUtil.round with 2 and is shown with 万; 5000 stays in
        // yuan as ￥5000.0, Double's default text.
        if (money >= 100000) {
            //大于10W元转换成W
            totalMoney = "￥" + AbMathUtil.round(money / 10000, 2) + "万";
        } else {
            totalMoney = "￥" + money;
        }
        holder.setText(R.id.stable_financial_tv_title, financial.getBorrowTitle())
                .setText(R.id.stable_financial_tv_rate, financial.getRate())
                .setText(R.id.stable_financial_tv_total_money, totalMoney)
                .setText(R.id.stable_financial_tv_investment_horizon, financial.getBorrowTimeLimit())
                .setText(R.id.stable_financial_tv_capital, tenderSum)
                .setText(R.id.stable_financial_tv_progress, tenderProgress + "%");
    }

}
