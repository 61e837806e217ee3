/*
 * Shows users who were invited, one row each with the account and join time. The records list is
 * public, so it can also be changed directly. Any change made that way needs a notify call before
 * the RecyclerView sees it. addRecords and clearRecords do that notify themselves and redraw the
 * whole list.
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
import com.meltetro.entity.InviteRecord;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordAdapter extends RecyclerView.Adapter {
    /**
     * Public and changeable from outside. Direct edits must be followed by a notify call, or
     * getItemCount and the rows on screen will disagree.
     */
    public List<InviteRecord> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast works because createHolder only returns this adapter's ViewHolder.
        bindRecord((ViewHolder) viewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    /**
     * 添加记录到集合
     */
    public void addRecords(List<InviteRecord> list) {
        records.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空集合
     */
    public void clearRecords() {
        records.clear();
        notifyDataSetChanged();
    }


    /**
     * 生成邀请记录实例
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType){
        // The row layout is inflated without attaching, so RecyclerView can add it and the
        // parent's layout params still apply.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_invite_record_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * 绑定邀请记录
     */
    public void bindRecord(ViewHolder holder,int position){
        InviteRecord record=records.get(position);
        // A null record leaves both texts as they were from the holder's previous use.
        if(record!=null){
            holder.mInvestmentRecordTvName.setText(record.getUserAccount());
            holder.mInvestmentRecordTvTime.setText(record.getUserAddtime());
        }
    }
    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * It binds to the same view ids as the investment record row, through its own generated
     * ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.investment_record_tv_name)
        TextView mInvestmentRecordTvName;
        @Bind(R.id.investment_record_tv_time)
        TextView mInvestmentRecordTvTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
