/*
 * Checks that a string list has entries, showing the given toast and returning false when it is
 * null or empty.
 */
package com.garmelor.model.util;

import android.text.TextUtils;

import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.widget.nicetoast.Toasty;

import java.util.List;

public class ListUtil {

    /**
     * 判断集合的有效性
     *
     */
    public static boolean checkList(List<String> data, String toastMsg) {
        // An empty message is a caller error and throws before the list is examined.
        if (TextUtils.isEmpty(toastMsg)) {
            throw new IllegalArgumentException("Toast msg can not be null");
        }

        if (data == null || data.size() <= 0) {
            Toasty.info(BaseApp.getContext(), toastMsg);
            return false;
        }

        return true;
    }

}
