// Stand-in for Android-PickerView (not served by any registry): an option picker of up to three linked wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The first wheel shows the first list. The second shows options2.get(first index), the third
 * options3.get(first index).get(second index); turning a wheel sets the wheels after it back to
 * their first item. Items are shown by getPickerViewText() when they have that method, else by
 * toString(). Confirm hands the indices (0 for a wheel not used) to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final View confirmButton;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        confirmButton = addButtonBar();
        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int index = i;
            NumberPicker wheel = newWheel();
            wheel.setVisibility(View.GONE);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (index == 0) {
                        fillSecond();
                    }
                    if (index <= 1) {
                        fillThird();
                    }
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        rootView.addView(wrapWheels(row));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        fill(wheels[0], options1);
        fillSecond();
        fillThird();
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected(0), selected(1), selected(2), this.confirmButton);
        }
    }

    private int selected(int index) {
        return wheels[index].getVisibility() == View.VISIBLE ? wheels[index].getValue() : 0;
    }

    private void fillSecond() {
        int first = selected(0);
        fill(wheels[1], options2 != null && first < options2.size() ? options2.get(first) : null);
    }

    private void fillThird() {
        int first = selected(0);
        int second = selected(1);
        List<T> items = null;
        if (options3 != null && first < options3.size() && options3.get(first) != null
                && second < options3.get(first).size()) {
            items = options3.get(first).get(second);
        }
        fill(wheels[2], items);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = textOf(items.get(i));
        }
        wheel.setVisibility(View.VISIBLE);
        // The old names must go before the range shrinks or grows.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any item with a public no-argument getPickerViewText is shown by it here, while
            // Android-PickerView calls that method only for items that implement its
            // IPickerViewData interface.
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
