/*
 * Banner page contract: createView runs first, then UpdateUI binds that position's data into it.
 */
package com.selvenor.views.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: creates its view, then shows the data of a position in it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
