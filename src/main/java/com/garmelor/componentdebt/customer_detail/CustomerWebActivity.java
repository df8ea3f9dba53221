/*
 * Shows a customer web page: the URL extra is handed to a CustomerWebSection when sections are
 * added, and the TITLE extra becomes the screen title.
 */
package com.garmelor.componentdebt.customer_detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.garmelor.model.webview.BaseWebActivity;

public class CustomerWebActivity extends BaseWebActivity {

    private CustomerWebSection customerWebSection;

    @Override
    protected void addSections() {
        String url = getIntent().getStringExtra("URL");
        customerWebSection = new CustomerWebSection(this, url);
        addSection(customerWebSection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("TITLE");
        // A missing or empty title leaves the current title unchanged.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }
}
