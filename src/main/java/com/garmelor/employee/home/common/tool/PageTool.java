/*
 * Starts NewsDetailActivity from the given context and passes the url under the extra key "URL",
 * so the target reads it back with that same key.
 */
package com.garmelor.employee.home.common.tool;

import android.content.Context;
import android.content.Intent;

import com.garmelor.employee.home.scb_three.home.ui.NewsDetailActivity;

public class PageTool {

    public static void toNewsDetailActivity(Context context, String url) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

}
