/*
 * Lays out adapter positions as an optional header row at 0, then one row per data item, then an
 * optional footer row last. The header and footer are each a vertical LinearLayout, created on the
 * first add and reused for every later view added. getItemViewType sorts a position into one of
 * the three kinds. onCreateViewHolder reuses the matching wrapper or inflates layoutResId.
 * onBindViewHolder hands the item at position minus the header count to the subclass's convert.
 */
package com.selvenor.views.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list and one row layout, with optional header and footer layouts that hold the
 * views added by addHeaderView/addFooterView. Subclasses bind a row in convert.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Simple name of the concrete subclass, for subclasses to use as a log tag.
     */
    protected final String TAG = getClass().getSimpleName();
    private int layoutResId;
    /**
     * Never null, because the constructor substitutes an empty list. getData returns this same
     * list.
     */
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    public BaseRecyclerViewAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getData() {
        return data;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = createWrapper(header);
            // Only the first header view adds a row. Later views join the existing wrapper without
            // any notify call.
            notifyItemInserted(0);
        }
        headerLayout.addView(header);
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = createWrapper(footer);
            // The wrapper is already assigned here, so getItemCount counts the footer and
            // getItemCount() − 1 is the footer's own position.
            notifyItemInserted(getItemCount() - 1);
        }
        footerLayout.addView(footer);
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null ? 0 : 1;
    }

    private LinearLayout createWrapper(View child) {
        // The wrapper takes the context of the first view added to it.
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and three items, position 0 is the header, 1..3 are items and 4 is the
        // footer.
        if (position < getHeaderLayoutCount()) {
            return TYPE_HEADER;
        }
        if (position >= getHeaderLayoutCount() + data.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            LinearLayout layout = viewType == TYPE_HEADER ? headerLayout : footerLayout;
            // One wrapper instance serves every holder of its type, and a view can have only one
            // parent. It is therefore detached from any earlier parent before it is wrapped again.
            if (layout.getParent() != null) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            return new BaseViewHolder(layout);
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // Removes the header row's offset, so with a header, position 1 maps to data index 0.
            convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    /**
     * Fills one row's views for one item. It is called only for item rows, never for the header or
     * footer.
     */
    protected abstract void convert(BaseViewHolder holder, T item);
}
