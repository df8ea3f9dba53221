/*
 * Clipboard helper that copies plain text and confirms it with a toast.
 */
package com.garmelor.basecore.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.garmelor.basecore.widget.nicetoast.Toasty;

public class Utils {

    /**
     * Puts the text on the clipboard and tells the user.
     */
    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard; "text" is only the clip's label, the copied
        // content is the argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toasty.success(context, "已复制到剪贴板");
    }
}
