/*
 * Shows a list of MyIntegral entries, one row per entry with its credit name and score. Rows come
 * from one backing list: setItems swaps it, while addItems and clear change it and redraw.
 * onCreateViewHolder inflates a row whose ViewHolder gets its two TextViews through ButterKnife,
 * and onBindViewHolder writes the entry at the row's position into them.
 */
package com.meltetro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.entity.MyIntegral;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分
 */

public class IntegralRuleAdapter extends RecyclerView.Adapter<IntegralRuleAdapter.ViewHolder> {

    /**
     * Rows shown by the list. getItems hands out this same list, so changes made through it appear
     * after the next redraw.
     */
    private List<MyIntegral> items = new ArrayList<>();
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;

    public List<MyIntegral> getItems() {
        return items;
    }

    /**
     * The given list becomes the backing list itself. Later addItems and clear change the caller's
     * list, and this call does not redraw.
     */
    public void setItems(List<MyIntegral> items) {
        this.items = items;
    }

    public IntegralRuleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current rows and redraws the whole list.
     */
    public void addItems(List<MyIntegral> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list in place, so a list handed to setItems is emptied too, then
     * redraws.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public IntegralRuleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_integral_rule_item, parent, false);
        return new ViewHolder(v);
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {

        // RecyclerView passes a position below getItemCount, which reads this same list.
        MyIntegral item = items.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (item != null) {
            holder.mIntegralTvType.setText(item.getCreditName());
            holder.mIntegralTvValue.setText(item.getCreditScore());
        }
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's two TextViews; the constructor binds them once, so binding a recycled row
     * only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.integral_tv_type)
        TextView mIntegralTvType;
        @Bind(R.id.integral_tv_value)
        TextView mIntegralTvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two annotated fields from itemView by id; after this they are never null
            // until unbind.
            ButterKnife.bind(this, itemView);
        }
    }
}
