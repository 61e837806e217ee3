/*
 * Receives the data index of a tapped banner page.
 */
package com.selvenor.views.banner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
