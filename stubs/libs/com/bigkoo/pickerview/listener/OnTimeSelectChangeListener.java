// Stand-in for Android-PickerView (not served by any registry): receives the date each time a time picker's wheels change.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
