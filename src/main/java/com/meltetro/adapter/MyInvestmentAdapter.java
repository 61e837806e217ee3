/*
 * Shows a list of MyInvestment records in a RecyclerView, each row inflated from
 * item_my_invest_list and bound through the ButterKnife holder. Callers append records with
 * addInvestments or empty the list with clear, and both redraw the whole list. onBindViewHolder
 * fills a row's texts according to the type passed to the constructor. It wires the contract icon
 * to the OnContractClickListener set by setOnContractClickListener, and the matching icon to open
 * InvestmentForMatchingActivity. userId is read only when the matching icon is tapped, so
 * setUserId may be called after binding.
 */
package com.meltetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.meltetro.R;
import com.meltetro.entity.MyInvestment;
import com.meltetro.view.activity.my.InvestmentForMatchingActivity;

import java.util.ArrayList;
import java.util.List;

public class MyInvestmentAdapter extends RecyclerView.Adapter<MyInvestmentAdapter.ViewHolder> {

    /**
     * The adapter owns this list: addInvestments copies the elements in and does not keep the
     * caller's list.
     */
    private List<MyInvestment> investments = new ArrayList<>();
    /**
     * Chooses the row layout: type 2 hides mRlQing and puts the time limit in the rate slot; any
     * other value shows the time limit in mTvTime and the rate with a percent sign.
     */
    private int type;
    private Activity activity;
    private String userId;
    /**
     * May stay null; ContractClickListener checks it before forwarding a tap.
     */
    private OnContractClickListener listener;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MyInvestmentAdapter(int type,Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Appends to the end, so paging can call it again and again; ArrayList.addAll throws
     * NullPointerException on a null list.
     */
    public void addInvestments(List<MyInvestment> investments) {
        this.investments.addAll(investments);
        notifyDataSetChanged();
    }

    public void clear() {
        investments.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled holder keeps the content it was last bound
        // with.
        final MyInvestment investment = investments.get(position);
        if (investment != null) {
            // Example: with type 2 a time limit of "30" appears in mTvRate next to ic4_my; with
            // type 0 a rate of "8.5" appears as "8.5%" and "30" goes to mTvTime.
            if (type == 2) {
                holder.mRlQing.setVisibility(View.GONE);
                holder.mImgRate.setImageResource(R.mipmap.ic4_my);
                holder.mTvRate.setText(investment.getBorrowTimeLimit());
            } else {
                holder.mTvTime.setText(investment.getBorrowTimeLimit());
                holder.mTvRate.setText(investment.getRate() + "%");
            }
            if (type==0){
                holder.ivCheckMatching.setVisibility(View.GONE);
            }else {
                if (!AbStrUtil.isEmpty(investment.getBidKind()) && "1".equals(investment.getBidKind())) {
                    holder.ivCheckMatching.setVisibility(View.VISIBLE);
                } else {
                    holder.ivCheckMatching.setVisibility(View.GONE);
                }
            }
            holder.ivCheckMatching.setVisibility(View.GONE);
            // Amounts get the 元 suffix, for example a tender money of 1000 appears as "1000元".
            holder.mTvTitle.setText(investment.getBorrowTitle());
            holder.mTvProfitMoney.setText(investment.getTenderMoney() + "元");
            holder.mTvProfit.setText(investment.getInterestAmount() + "元");
            // The contract icon appears only when an agreement path exists. When it is hidden, a
            // listener from an earlier bind can stay attached but cannot be tapped.
            if (!AbStrUtil.isEmpty(investment.getAgreementPath())) {
                holder.ivContract.setVisibility(View.VISIBLE);
                // Captures the bind-time position and path, and stores the listener on the holder
                // so each rebind replaces it.
                holder.contractListener = new ContractClickListener(position, investment.getAgreementPath());
                holder.ivContract.setOnClickListener(holder.contractListener);
            } else {
                holder.ivContract.setVisibility(View.GONE);
            }
            // A fresh listener on each bind captures that row's investment, so a tap always uses
            // the record last bound to this holder.
            holder.ivCheckMatching.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, InvestmentForMatchingActivity.class);
                    // Each extra is added only when it is non-empty, so the opened activity finds
                    // the key missing instead of an empty string.
                    if (!AbStrUtil.isEmpty(investment.getTenderId())) {
                        intent.putExtra("id", investment.getTenderId());
                    }
                    if (!AbStrUtil.isEmpty(userId)) {
                        intent.putExtra("userId", userId);
                    }
                    if(!AbStrUtil.isEmpty(investment.getBorrowId())){
                        intent.putExtra("borrowId",investment.getBorrowId());
                    }
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return investments.size();
    }

    /**
     * Holds the row's views, which ButterKnife.bind fills through the ViewBinder class, and the
     * row's current contract listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.img_invest)
        ImageView mImgInvest;
        @Bind(R.id.tv_profit_money)
        TextView mTvProfitMoney;
        @Bind(R.id.llTou)
        LinearLayout mLlTou;
        @Bind(R.id.img_rate)
        ImageView mImgRate;
        @Bind(R.id.tv_rate)
        TextView mTvRate;
        @Bind(R.id.rlLv)
        LinearLayout mRlLv;
        @Bind(R.id.img_profit)
        ImageView mImgProfit;
        @Bind(R.id.tv_profit)
        TextView mTvProfit;
        @Bind(R.id.llYing)
        LinearLayout mLlYing;
        @Bind(R.id.img_date)
        ImageView mImgDate;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.rlQing)
        LinearLayout mRlQing;
        @Bind(R.id.invest_iv_check_contract)
        ImageView ivContract;
        @Bind(R.id.invest_iv_check_matching)
        ImageView ivCheckMatching;

        ContractClickListener contractListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * contractStr receives the investment's agreement path, and position receives the adapter
     * position at bind time.
     */
    public interface OnContractClickListener {
        void onContractClick(View view, int position, String contractStr);
    }

    /**
     * A non-static inner class, so it reads the adapter's listener field at click time. A listener
     * set after binding still receives taps.
     */
    private class ContractClickListener implements View.OnClickListener {
        private int position;
        private String agreementPath;

        public ContractClickListener(int position, String agreementPath) {
            this.position = position;
            this.agreementPath = agreementPath;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onContractClick(view, position, agreementPath);
            }
        }
    }

    /**
     * Passing null stops contract taps from being forwarded.
     */
    public void setOnContractClickListener(OnContractClickListener listener) {
        this.listener = listener;
    }

}
