/*
 * Lists BidType entries, each with a name and an icon showing whether it is selected. The adapter
 * keeps the caller's list reference, so selectPosition changes the shared BidType objects, and
 * anything else holding that list sees the new selectState.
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
import com.meltetro.entity.BidType;

import java.util.List;

/**
 * Single-selection list. BidType's selectState field marks the selection: 1 means selected, -1 means
 * not.
 */
public class AutomaticBidTypeAdapter extends RecyclerView.Adapter<AutomaticBidTypeAdapter.ViewHolder> {
    private List<BidType> bidTypes;

    public AutomaticBidTypeAdapter(List<BidType> bidTypes) {
        this.bidTypes = bidTypes;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bid_type_tv_name)
        TextView tvName;
        @Bind(R.id.bid_type_iv)
        ImageView iv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_automatic_bid_type, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Clears every entry to -1 and then marks one entry as 1, which keeps at most one entry
     * selected. For example, with three entries and position 2 the states become -1, -1, 1. An
     * out-of-range position throws only after the clearing loop has run, leaving no entry
     * selected.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < bidTypes.size(); i++) {
            bidTypes.get(i).setSelectState(-1);
        }
        bidTypes.get(position).setSelectState(1);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(bidTypes.get(position).getName());
        holder.iv.setImageResource(R.mipmap.ic_automatic_normal);
        // Any state other than 1, including 0 and -1, shows the normal icon.
        if (bidTypes.get(position).getSelectState() == 1) {
            holder.iv.setImageResource(R.mipmap.ic_automatic_selected);
        } else {
            holder.iv.setImageResource(R.mipmap.ic_automatic_normal);
        }


    }


    @Override
    public int getItemCount() {
        return bidTypes.size();
    }
}
