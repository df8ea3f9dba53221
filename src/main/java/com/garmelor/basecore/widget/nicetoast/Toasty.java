/*
 * Message toasts grouped by kind; every kind goes through show, so they all look the same.
 */
package com.garmelor.basecore.widget.nicetoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the kinds of message the app shows.
 */
public class Toasty {

    public static void success(Context context, CharSequence message) {
        show(context, message);
    }

    public static void error(Context context, CharSequence message) {
        show(context, message);
    }

    public static void info(Context context, CharSequence message) {
        show(context, message);
    }

    public static void normal(Context context, CharSequence message) {
        show(context, message);
    }

    public static void warning(Context context, CharSequence message) {
        show(context, message);
    }

    private static void show(Context context, CharSequence message) {
        // Each call makes and shows a new Toast.LENGTH_SHORT with the caller's context and text,
        // without any icon or colour of its own.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
