// Stand-in for Android-PickerView (not served by any registry): a date/time picker with one wheel per shown field, kept within a range.
package com.bigkoo.pickerview.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for the fields that the type flags show (year, month, day, hour, minute, second), each
 * followed by its label. The wheels only offer values inside the range, and the fields that are
 * not shown keep the values of the initial date. Every wheel change is reported to the change
 * listener; confirm (or returnData) hands the date to the select listener.
 * With a custom layout, that layout replaces the cancel and confirm bar: the wheels are added at
 * the end of the layout's root view, and the caller confirms through returnData().
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private View confirmButton;

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }

        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = newWheel();
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index, newVal);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            String label = i < options.labels.length ? options.labels[i] : null;
            if (!TextUtils.isEmpty(label)) {
                row.addView(newLabel(label));
            }
        }
        View wheelBlock = wrapWheels(row);

        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, false);
            rootView.addView(custom);
            (custom instanceof ViewGroup ? (ViewGroup) custom : rootView).addView(wheelBlock);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            confirmButton = addButtonBar();
            rootView.addView(wheelBlock);
        }
        normalize();
        updateWheels();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        normalize();
        updateWheels();
    }

    /**
     * Hands the date now on the wheels to the select listener.
     */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), confirmButton);
        }
    }

    @Override
    protected void onConfirm(View confirmButton) {
        returnData();
    }

    private void onWheelChanged(int index, int wheelValue) {
        setField(FIELDS[index], wheelValue - offset(index));
        normalize();
        updateWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    /** Months are 0-based in Calendar and shown 1-based. */
    private static int offset(int index) {
        return FIELDS[index] == Calendar.MONTH ? 1 : 0;
    }

    /** Sets a field without letting a day such as the 31st roll over into the next month. */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
    }

    /** Clamps the fields, from year down, into the range. */
    private void normalize() {
        for (int i = 0; i < FIELDS.length; i++) {
            int value = current.get(FIELDS[i]);
            int min = min(i);
            int max = max(i);
            if (value > max) {
                setField(FIELDS[i], max);
            } else if (value < min) {
                setField(FIELDS[i], min);
            }
        }
    }

    /** Whether the fields before index equal those of the bound, so that the bound limits this field. */
    private boolean samePrefix(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (current.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int min(int index) {
        if (samePrefix(start, index)) {
            return start.get(FIELDS[index]);
        }
        return FIELDS[index] == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int max(int index) {
        if (samePrefix(end, index)) {
            return end.get(FIELDS[index]);
        }
        switch (FIELDS[index]) {
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_MONTH:
                return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int min = min(i) + offset(i);
            int max = Math.max(min, max(i) + offset(i));
            // The order keeps min <= max at every step.
            if (min > wheel.getMaxValue()) {
                wheel.setMaxValue(max);
                wheel.setMinValue(min);
            } else {
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
            }
            wheel.setWrapSelectorWheel(false);
            wheel.setValue(current.get(FIELDS[i]) + offset(i));
        }
    }
}
