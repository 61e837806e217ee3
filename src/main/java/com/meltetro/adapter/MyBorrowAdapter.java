/*
 * Shows a user's borrow records as RecyclerView rows and passes taps on a row's repayment and
 * contract views to listeners that the host sets. Records build up in one list through addBorrows
 * and are emptied by clearBorrows, and each call redraws every row. borrowType is fixed at
 * construction and picks the row mode: 1 hides the repayment button and shows the 已还款 text, while
 * any other value shows the button and the amount due. Only mode 0 forwards repayment taps.
 * Contract taps reach agreementListener only when it is set, and only for rows whose record has an
 * agreement path.
 */
package com.meltetro.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.meltetro.R;
import com.meltetro.entity.MyBorrow;

import java.util.ArrayList;
import java.util.List;

public class MyBorrowAdapter extends RecyclerView.Adapter<MyBorrowAdapter.ViewHolder> {

    /**
     * getBorrows returns this same list, so changes made through that reference show only after
     * the adapter is notified.
     */
    private List<MyBorrow> borrows = new ArrayList<>();
    private int borrowType;
    private BorrowAgreementListener agreementListener;
    public RepaymentClickListener repaymentListener;
    private Activity activity;


    public MyBorrowAdapter(int borrowType, Activity activity) {
        this.borrowType = borrowType;
        this.activity = activity;
    }

    public List<MyBorrow> getBorrows() {
        return borrows;
    }

    /**
     * Appends to the existing rows rather than replacing them; call clearBorrows first to reload
     * from scratch.
     */
    public void addBorrows(List<MyBorrow> moreBorrows) {
        borrows.addAll(moreBorrows);
        notifyDataSetChanged();
    }

    public void clearBorrows() {
        borrows.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_my_borrow_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position is read from the holder at tap time rather than captured here, because a
        // reused holder may by then show a different row.
        holder.tvRepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                // Only mode 0 forwards the tap; in mode 1 the button is hidden anyway.
                if (borrowType == 0) {
                    repaymentListener.onRepaymentClick(holder.tvRepayment, layoutPosition);
                }
            }
        });

        final MyBorrow borrow = borrows.get(position);
        if (borrow != null) {
            if (borrowType == 1) {
                holder.tvRepayment.setVisibility(View.GONE);
                holder.tvRepaymentMoney.setText("已还款");
            } else {
                //待还款
                holder.tvRepayment.setVisibility(View.VISIBLE);
                holder.tvRepaymentMoney.setText(borrow.getRepaymentAmount() + "元");
            }
            holder.tvTitle.setText(borrow.getTitle());
            holder.tvBorrowMoney.setText(borrow.getTotalMoney() + "元");
            holder.tvRate.setText(borrow.getAnnualInterestRate() + "%");
            // Amounts get a 元 suffix, the rate gets a % suffix, and progress shows as current over
            // total periods; e.g. period 3 of 12 gives 3/12.
            holder.tvTime.setText(borrow.getCurrentPeriod() + "/" + borrow.getTotalPeriod());

            if (!AbStrUtil.isEmpty(borrow.getAgreementPath())) {
                holder.ivCheckContract.setVisibility(View.VISIBLE);
                // A fresh listener captures this bind's position and path, so a tap reports the
                // values from the most recent bind of the holder.
                holder.contractListener = new ContractClickListener(position, borrow.getAgreementPath());
                holder.ivCheckContract.setOnClickListener(holder.contractListener);
            } else {
                holder.ivCheckContract.setVisibility(View.GONE);
            }
        }
    }

    public void setRepaymentListener(RepaymentClickListener listener) {
        this.repaymentListener = listener;
    }

    public void setAgreementListener(BorrowAgreementListener listener) {
        this.agreementListener = listener;
    }

    @Override
    public int getItemCount() {
        return borrows.size();
    }


    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor, plus the contract
     * listener last attached to its image.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_borrow_tv_title)
        TextView tvTitle;
        @Bind(R.id.my_borrow_iv_check_contract)
        ImageView ivCheckContract;
        @Bind(R.id.my_borrow_tv_repayment)
        TextView tvRepayment;
        @Bind(R.id.my_borrow_tv_borrow_money)
        TextView tvBorrowMoney;
        @Bind(R.id.my_borrow_tv_rate)
        TextView tvRate;
        @Bind(R.id.my_borrow_tv_repayment_money)
        TextView tvRepaymentMoney;
        @Bind(R.id.my_borrow_tv_time)
        TextView tvTime;

        ContractClickListener contractListener;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Carries the row position and agreement path into a tap and hands them to agreementListener,
     * doing nothing if none has been set.
     */
    private class ContractClickListener implements View.OnClickListener {
        private int position;
        private String agreementPath;

        public ContractClickListener(int position, String agreementPath) {
            this.position = position;
            this.agreementPath = agreementPath;
        }

        @Override
        public void onClick(View v) {
            if (agreementListener != null) {
                agreementListener.onAgreementClick(v, position, agreementPath);
            }
        }
    }


    /**
     * Receives contract taps with the tapped view, the row position and the record's agreement
     * path.
     */
    public interface BorrowAgreementListener {
        public void onAgreementClick(View v, int position, String agreementPath);
    }


    public interface RepaymentClickListener {
        public void onRepaymentClick(View v, int position);
    }
}
