/*
 * Shows a list of investment records, one row per record, with the amount, time and investor name.
 * Records are appended with addRecords or removed with clearRecords, and both redraw the list. The
 * RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder, which hands the
 * work to bindRecord, to fill it.
 */
package com.meltetro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.entity.InvestmentRecord;

import java.util.ArrayList;
import java.util.List;

public class InvestmentRecordAdapter extends RecyclerView.Adapter {

    private List<InvestmentRecord> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast works because createHolder is the only source of holders for this adapter.
        bindRecord((ViewHolder) viewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    /**
     * 生成记录实体
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_investment_record_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定记录
     */
    public void bindRecord(ViewHolder holder, int position) {
        // Each line looks up the record at this position and sends the money, time and user fields
        // straight to their views, with no formatting.
        holder.tvMoney.setText(records.get(position).getTenderMoney());
        holder.tvTime.setText(records.get(position).getTenderTime());
        holder.tvName.setText(records.get(position).getTenderUser());
    }

    /**
     * 添加记录到集合
     */
    public void addRecords(List<InvestmentRecord> list) {
        records.addAll(list);
        // Every visible row is rebound after an append, not just the new ones.
        notifyDataSetChanged();
    }

    /**
     * 清空集合
     */
    public void clearRecords() {
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Its fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.investment_record_tv_name)
        TextView tvName;
        @Bind(R.id.investment_record_tv_time)
        TextView tvTime;
        @Bind(R.id.investment_record_tv_money)
        TextView tvMoney;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
