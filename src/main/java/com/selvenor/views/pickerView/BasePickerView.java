/*
 * Builds, in code, a dimmed full-screen overlay whose bottom panel holds a button bar and a row of
 * NumberPicker wheels added by subclasses through addWheel. show attaches the overlay to the
 * activity's content frame and dismiss detaches it; being attached is the only showing state.
 * Confirm runs onConfirm and then dismisses, while cancel only dismisses.
 */
package com.selvenor.views.pickerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvenor.views.pickerView.utils.PickerViewAnimateUtil;

import java.util.List;

/**
 * Bottom popup laid over the activity's content: a bar with 取消 / title / 确定 above a row of wheels.
 */
public abstract class BasePickerView {
    protected final Context context;
    private final FrameLayout root;
    private final TextView titleView;
    private final LinearLayout wheels;
    private boolean cancelable;

    protected BasePickerView(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        // Semi-transparent black behind the panel. A tap here dismisses only after
        // setCancelable(true), since cancelable starts false.
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Being clickable, the panel absorbs its own taps so they never reach the overlay's
        // dismiss handler.
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LinearLayout bar = new LinearLayout(context);
        bar.addView(createButton("取消", false));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        // Weight 1 with zero width lets the title take all the space between the two buttons.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(createButton("确定", true));
        content.addView(bar);
        wheels = new LinearLayout(context);
        content.addView(wheels);
    }

    private TextView createButton(String text, final boolean confirm) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm) {
                    onConfirm();
                }
                dismiss();
            }
        });
        return button;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking focus to descendants keeps the wheel's text field from taking focus and opening
        // the keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected static void setWheelItems(NumberPicker wheel, List<String> items) {
        // A null or empty list becomes one blank entry so the range 0..0 stays valid; 3 items give
        // 0..2.
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        // Clearing the old labels first keeps the range change from working against the previous
        // array's length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // The first item is always selected after a refill.
        wheel.setValue(0);
    }

    /** Called by 确定 before the popup closes. */
    protected abstract void onConfirm();

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCyclic(boolean cyclic) {
        // Only wheels added before this call are affected.
        for (int i = 0; i < wheels.getChildCount(); i++) {
            ((NumberPicker) wheels.getChildAt(i)).setWrapSelectorWheel(cyclic);
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // context must be an Activity; the overlay goes on top of its android.R.id.content frame.
        ViewGroup parent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        parent.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Child 0 is the panel, so only the panel animates, not the dim layer.
        root.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        // Removal is immediate, with no exit animation; a second call does nothing.
        if (isShowing()) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }
}
