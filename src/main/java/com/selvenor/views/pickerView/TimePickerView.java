/*
 * Year, month and day wheels hold plain numbers. Any change of year or month recomputes the day
 * range for that month, and confirm builds a Date at local midnight from the three.
 */
package com.selvenor.views.pickerView;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Popup picker of a date: year, month and day wheels.
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker year, month, day;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        year = addWheel();
        month = addWheel();
        day = addWheel();
        // Years outside 1900–2100 cannot be chosen.
        year.setMinValue(1900);
        year.setMaxValue(2100);
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        setTime(new Date());
    }

    private Calendar selected(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the result falls at midnight.
        calendar.clear();
        // Calendar months start at 0, so wheel month 2 becomes 1.
        calendar.set(year.getValue(), month.getValue() - 1, dayOfMonth);
        return calendar;
    }

    private void updateDays() {
        // Lowering the maximum also pulls down a larger day: day 31 under February 2023 becomes
        // 28.
        day.setMaxValue(selected(1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // Recomputed before the day is set so that day 31 is not clamped to the previous month's
        // length.
        updateDays();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // Refreshes the day range once more before building the Date.
        updateDays();
        if (listener != null) {
            listener.onTimeSelect(selected(day.getValue()).getTime());
        }
    }

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
