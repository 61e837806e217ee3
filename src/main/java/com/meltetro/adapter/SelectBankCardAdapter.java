/*
 * Lists the user's bank cards for selection in a RecyclerView, showing each card's bank name and a
 * masked account. The adapter owns its item list: addItems appends and clearItems empties it, each
 * followed by a full refresh, and binding reads items by position.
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
import com.meltetro.entity.WithDraw;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 */
public class SelectBankCardAdapter extends RecyclerView.Adapter{

    private List<WithDraw> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_select_bank_card_list_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * An unmasked account shows only its last four characters after 尾号, so it needs at least four
     * characters; e.g. 1234567890 shows 尾号7890.
     */
    public void bindItem(ViewHolder holder, int position){
        holder.tvName.setText(items.get(position).getBankName());
        String bankAccount = items.get(position).getBankAccount();
        // An account already containing "**" is shown as it is.
        if(!bankAccount.contains("**")){
            holder.tvBankCode.setText("尾号" +bankAccount.substring(bankAccount.length()-4,bankAccount.length()));
        }else {
            holder.tvBankCode.setText(bankAccount);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.withdraw_tv_name)
        TextView tvName;
        @Bind(R.id.withdraw_tv_bank_code)
        TextView tvBankCode;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from the item view, so tvName and tvBankCode are set before
            // bindItem uses them.
            ButterKnife.bind(this,itemView);
        }
    }

    public void addItems(List<WithDraw> list){
        // Appends without removing duplicates; call clearItems first to replace the list.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
