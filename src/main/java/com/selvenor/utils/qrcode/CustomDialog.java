/*
 * Base for untitled dialogs whose whole content is one ListView. onCreate builds the list, gives
 * it the lv_dialog id and then calls initViews, so subclasses fill a list that already exists.
 */
package com.selvenor.utils.qrcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.selvenor.R;

/** A dialog holding a ListView (id lv_dialog); subclasses fill it in initViews(). */
public abstract class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(getContext());
        listView.setId(R.id.lv_dialog);
        setContentView(listView);
        initViews();
    }

    public abstract void initViews();

    public void closeDialog() {
        dismiss();
    }
}
