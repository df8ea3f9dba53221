// Stand-in for Android-PickerView (not served by any registry): gets the view inflated from a picker's custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
