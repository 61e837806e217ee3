/*
 * A ViewHolder that keeps its root view and offers a chainable setText, which looks up a TextView
 * by id under that root.
 */
package com.selvenor.views.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View convertView;

    public BaseViewHolder(View view) {
        super(view);
        convertView = view;
    }

    /**
     * Returns this so that calls can be chained. An id that is not found gives a
     * NullPointerException, and a view that is not a TextView gives a ClassCastException.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
        return this;
    }
}
