/*
 * Shows a growing list of Assignment records in a RecyclerView, one inflated row per record.
 * Callers append pages with addAssignments or empty the list with clearAssignments, and each of
 * these calls redraws every row. The style chosen at construction picks one of two icon sets for
 * all rows: the value 2 gives the plain icons and any other value gives the red ones. Row text is
 * taken directly from the record's getters.
 */
package com.meltetro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.entity.Assignment;

import java.util.ArrayList;
import java.util.List;

public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.ViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount returns 0 before any data arrives.
     */
    private List<Assignment> assignments = new ArrayList<>();
    /**
     * Fixed for the adapter's life and only compared against 2 in onBindViewHolder.
     */
    private int style;

    public AssignmentAdapter(int style) {
        this.style = style;
    }

    /**
     * Appends without removing duplicates or older entries, and notifyDataSetChanged rebinds all
     * rows, not just the new ones. A null list throws from addAll.
     */
    public void addAssignments(List<Assignment> newAssignments) {
        this.assignments.addAll(newAssignments);
        notifyDataSetChanged();
    }

    public void clearAssignments() {
        this.assignments.clear();
        notifyDataSetChanged();
    }

    /**
     * The holder fields are package-private so the view binder in the same package can assign
     * them. ButterKnife.bind fills them from the row view in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.credit_assignment_tv_title)
        TextView tvTitle;
        @Bind(R.id.credit_assignment_iv_loan)
        ImageView ivLoan;
        @Bind(R.id.credit_assignment_tv_loan)
        TextView tvLoan;
        @Bind(R.id.credit_assignment_iv_profit)
        ImageView ivProfit;
        @Bind(R.id.credit_assignment_tv_profit)
        TextView tvProfit;
        @Bind(R.id.credit_assignment_iv_rate)
        ImageView ivRate;
        @Bind(R.id.credit_assignment_tv_rate)
        TextView tvRate;
        @Bind(R.id.credit_assignment_iv_limit)
        ImageView ivLimit;
        @Bind(R.id.credit_assignment_tv_limit)
        TextView tvLimit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's params be applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_credit_assignment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Icons are set for every row, even when the record at this position is null.
        if (style == 2) {
            holder.ivLoan.setImageResource(R.mipmap.ic_credit_loan);
            holder.ivLimit.setImageResource(R.mipmap.ic_credit_limit);
            holder.ivProfit.setImageResource(R.mipmap.ic_credit_profit);
            holder.ivRate.setImageResource(R.mipmap.ic_credit_rate);
        } else {
            holder.ivLoan.setImageResource(R.mipmap.ic_credit_loan_red);
            holder.ivLimit.setImageResource(R.mipmap.ic_credit_limit_red);
            holder.ivProfit.setImageResource(R.mipmap.ic_credit_profit_red);
            holder.ivRate.setImageResource(R.mipmap.ic_credit_rate_red);
        }
        Assignment assignment = assignments.get(position);
        // A null record leaves the text views unchanged, so a recycled row keeps the text of the
        // record it showed before.
        if (assignment != null) {
            holder.tvTitle.setText(assignment.getBorrowTitle());
            holder.tvLoan.setText(assignment.getTenderMoney());
            holder.tvProfit.setText(assignment.getStayingMoney());
            holder.tvRate.setText(assignment.getBorrowTitle());
            holder.tvLimit.setText(assignment.getTenderTime());
        }


    }

    @Override
    public int getItemCount() {

        return assignments.size();
    }
}
