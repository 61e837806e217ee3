/*
 * Shows a full-screen popup with a list of CapitalDetailType rows drawn by
 * CapitalDetailTypeAdapter. The constructor reads the display size first, and setupView uses it to
 * size both the window and the list. A tap marks that row in the adapter and passes its position
 * to the registered OnItemSelectListener. The popup then closes itself 100 ms later, which happens
 * only when a listener has been set through setItemListener.
 */
package com.meltetro.view.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meltetro.R;
import com.meltetro.adapter.CapitalDetailTypeAdapter;
import com.meltetro.entity.CapitalDetailType;

import java.util.List;

public class TransactionPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;

    private ListView listView;

    private List<CapitalDetailType> items;

    private CapitalDetailTypeAdapter adapter;

    private OnItemSelectListener itemListener;

    private int adapterMode;

    private DisplayMetrics metrics = new DisplayMetrics();

    private Handler handler = new Handler();

    public TransactionPopup(Context context, List<CapitalDetailType> types, int mode) {
        super(context);
        this.context = context;
        this.items = types;
        this.adapterMode = mode;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The metrics must be filled before setupView runs, since every size in it comes from
        // them.
        wm.getDefaultDisplay().getMetrics(metrics);

        setupView();
    }

    private void setupView(){
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_transaction,
                null);

        listView = (ListView)rootView.findViewById(R.id.listView);

        this.setWidth(metrics.widthPixels);
        this.setHeight(metrics.heightPixels);

        int listHight = metrics.heightPixels;

        // long lists only take half of the screen
        if(items.size() >= 8){
            // For example, on a 1920-pixel-tall display, 8 items give a 960-pixel list, while 7
            // items keep the full 1920.
            listHight = metrics.heightPixels / 2;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                metrics.widthPixels, listHight);
        listView.setLayoutParams(params);

        this.setContentView(rootView);
        this.setFocusable(true);
        // The translucent dark backdrop fills the rest of the full-screen window around the list.
        this.setBackgroundDrawable(new ColorDrawable(
                0x60000000));
        this.setOutsideTouchable(true);

        adapter = new CapitalDetailTypeAdapter(context, items, adapterMode);
        listView.setAdapter(adapter);

        this.setAnimationStyle(R.style.TransationPopWindow);

        listView.setOnItemClickListener(this);
    }

    public void setItemListener(OnItemSelectListener listener){
        this.itemListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter records the selection before the callback, so the tapped row shows as
        // chosen.
        adapter.setSelectedIndex(position);
        if(itemListener!=null){
            itemListener.onItemSelected(position);

            // Dismissal is posted on the handler instead of done at once, so the highlighted row
            // stays visible for 100 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 100);
        }
    }

    public interface OnItemSelectListener{
        /**
         * The index is the row's position in the list passed to the constructor.
         */
        void onItemSelected(int index);
    }
}
