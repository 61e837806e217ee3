/*
 * Every path that may change the first choice runs onOption1Selected so the second wheel shows the
 * matching inner list.
 */
package com.selvenor.views.pickerView;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.selvenor.views.pickerView.listener.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * Popup picker of one column of options, or of two where the second may follow the first (province → city).
 */
public class OptionsPickerView extends BasePickerView {
    private final NumberPicker wheel1, wheel2;
    private ArrayList<ArrayList<String>> options2;
    private boolean linkage;
    /**
     * The first-column index whose list wheel2 now shows; -1 means none and forces the next
     * refresh.
     */
    private int options2Of = -1;
    private OnOptionsSelectListener listener;
    private final OnItemSelectedListener onOption1Selected = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // Without linkage the second wheel always shows options2's first list.
            int shown = linkage ? index : 0;
            // A refill resets wheel2 to 0, so it happens only when the list to show differs; an
            // index past options2's end keeps the current list.
            if (options2 != null && shown < options2.size() && shown != options2Of) {
                options2Of = shown;
                setWheelItems(wheel2, options2.get(shown));
            }
        }
    };

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Fires only on user scrolls; setPicker and setSelectOptions call the refresh
                // themselves because setValue does not notify.
                onOption1Selected.onItemSelected(newVal);
            }
        });
    }

    public void setPicker(ArrayList<String> options1) {
        setPicker(options1, null, false);
    }

    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2, boolean linkage) {
        this.options2 = options2;
        this.linkage = linkage;
        options2Of = -1;
        setWheelItems(wheel1, options1);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        onOption1Selected.onItemSelected(0);
    }

    public void setSelectOptions(int option1) {
        wheel1.setValue(option1);
        // Reads the value back because the wheel may have adjusted an out-of-range option1.
        onOption1Selected.onItemSelected(wheel1.getValue());
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // Brings wheel2 in line with wheel1 before reading it; a stale wheel2 now reads 0.
        onOption1Selected.onItemSelected(wheel1.getValue());
        if (listener != null) {
            // The third index is always 0, and the second is 0 without options2.
            listener.onOptionsSelect(wheel1.getValue(), options2 == null ? 0 : wheel2.getValue(), 0);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
