package com.selvenor.views.pickerView.listener;

/**
 * Notified with the index of the item that has just been selected.
 */
public interface OnItemSelectedListener {
    /**
     * On item selected listener.
     *
     * @param index the index.
     */
    void onItemSelected(int index);
}
