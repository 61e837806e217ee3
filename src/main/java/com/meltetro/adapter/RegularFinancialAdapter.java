/*
 * Binds regular financing products to RecyclerView rows with the fragment_regular_financial_item
 * layout; convert, the base adapter's per-item hook, hands each item to bindItem. Each row gets a
 * bid button whose background and label depend on the borrow status code, a progress bar fed from
 * the tender progress rate, and title, rate and term texts. maxAnimatedPosition tracks the highest
 * row position bound so far, so the progress call can tell rows bound for the first time from rows
 * bound again. setMaxAnimatedPosition lets the owner set that mark.
 */
package com.meltetro.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.views.progress.HorizontalProgressBarDirections;
import com.selvenor.views.recyclerView.BaseRecyclerViewAdapter;
import com.selvenor.views.recyclerView.BaseViewHolder;
import com.meltetro.R;
import com.meltetro.entity.Financial;

import java.util.List;

public class RegularFinancialAdapter extends BaseRecyclerViewAdapter {


    //RecyclerView目前显示的最后一个的position
    private int maxAnimatedPosition = -1;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items must be Financial; any other type fails this cast.
        bindItem(baseViewHolder, (Financial) item);
    }

    public RegularFinancialAdapter(List data) {
        super(R.layout.fragment_regular_financial_item, data);
    }

    public void setMaxAnimatedPosition(int maxAnimatedPosition) {
        this.maxAnimatedPosition = maxAnimatedPosition;
    }

    protected void bindItem(BaseViewHolder holder, Financial financial) {
        Log.e(TAG, "测试item====" + financial.toString());
        TextView tvBid = ButterKnife.findById(holder.convertView, R.id.regular_financial_tv_bid);
        // An empty status leaves the button untouched. Status 6 gets the primary background and
        // the invest label. Every other status gets the gray background, with labels set only for
        // 8, 11, 12, 1 and 2.
        if (!AbStrUtil.isEmpty(financial.getBorrowStatus())) {
            //立即投资
            if ("6".equals(financial.getBorrowStatus())) {
                tvBid.setBackgroundResource(R.drawable.button_corners_primary_color_background);
                tvBid.setText("立即投资");
            } else {
                tvBid.setBackgroundResource(R.drawable.button_corners_gray_color_background);
                if ("8".equals(financial.getBorrowStatus())) {
                    tvBid.setText("已售罄");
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

        ImageView ivType = ButterKnife.findById(holder.convertView, R.id.regular_financial_iv_type);
        ivType.setVisibility(View.GONE);
        HorizontalProgressBarDirections horizontalProgressBarDirections =
                ButterKnife.findById(holder.convertView, R.id.regular_financial_progress);
        String tenderProgress = financial.getTenderProgressRate();
        if (!AbStrUtil.isEmpty(tenderProgress)) {
            // Keeps only the whole part so parseInt accepts it: "85.5" becomes "85", and an empty
            // rate becomes "0"; other non-numeric text makes parseInt throw NumberFormatException.
            if (tenderProgress.contains(".")) {
                tenderProgress = tenderProgress.substring(0, tenderProgress.indexOf("."));
            }
        } else {
            tenderProgress = "0";
        }
        int progress = Integer.parseInt(tenderProgress);
        // A row under 100% bound at a position beyond any seen before gets false; a full bar, or a
        // row bound again after scrolling back, gets true. E.g. with the mark at 3, position 4 at
        // 40% passes false and then raises the mark to 4.
        if (progress < 100 && holder.getLayoutPosition() > maxAnimatedPosition) {
            horizontalProgressBarDirections.setAnimProgress(progress, false);
        } else {
            horizontalProgressBarDirections.setAnimProgress(progress, true);
        }
        if (holder.getLayoutPosition() > maxAnimatedPosition) {
            maxAnimatedPosition = holder.getLayoutPosition();
        }
        holder.setText(R.id.regular_financial_tv_title, financial.getBorrowTitle())
                .setText(R.id.regular_financial_tv_rate, financial.getRate())
                .setText(R.id.regular_financial_day, financial.getBorrowTimeLimit());
    }
}
