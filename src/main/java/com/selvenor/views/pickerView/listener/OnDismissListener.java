package com.selvenor.views.pickerView.listener;

/**
 * Receives a callback when a view is dismissed; the argument is passed as a plain Object.
 */
public interface OnDismissListener {
    /**
     * Callback when dismiss.
     *
     * @param obj the obj.
     */
    void onDismiss(Object obj);
}
