/*
 * Feeds a pop-up list of capital-record types, showing each type's value text. At most one row,
 * the one at selectedIndex, is marked with a visible icon and red text, while the rest hide the
 * icon and use black text. The caller passes the list and the first selection to the constructor,
 * then moves the mark with setSelectedIndex, which redraws the rows.
 */
package com.meltetro.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetro.R;
import com.meltetro.entity.CapitalDetailType;

import java.util.List;

/**
 * 资金记录列表类型adapter
 */

public class CapitalDetailTypeAdapter extends BaseAdapter {


    private Context context;
    private List<CapitalDetailType> label;
    private LayoutInflater inflater;
    /**
     * Row position to highlight; a value outside 0..size-1, such as -1, highlights no row.
     */
    private int selectedIndex;

    public CapitalDetailTypeAdapter(Context context, List<CapitalDetailType> label, int selectedIndex) {
        this.label = label;
        this.selectedIndex = selectedIndex;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return label.size();
    }

    @Override
    public Object getItem(int i) {
        return label.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder itemViewHolder;
        // Recycled rows reuse the holder stored in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            itemViewHolder = new ItemViewHolder();
            view = inflater.inflate(R.layout.list_item_transation_pop, viewGroup, false);
            itemViewHolder.textView = (TextView) view.findViewById(R.id.tv);
            itemViewHolder.imageView = (ImageView) view.findViewById(R.id.img);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        itemViewHolder.textView.setText(label.get(i).getValue());
        // Both branches set icon visibility and text color, because a recycled view may still
        // carry the styling of another row.
        if (i == selectedIndex) {
            itemViewHolder.imageView.setVisibility(View.VISIBLE);
            itemViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.red_color));
        } else {
            itemViewHolder.imageView.setVisibility(View.GONE);
            itemViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.black_3));
        }

        return view;
    }

    class ItemViewHolder {
        TextView textView;
        ImageView imageView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
