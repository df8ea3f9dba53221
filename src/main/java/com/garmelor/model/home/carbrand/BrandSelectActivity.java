/*
 * Brand selection screen titled 车型 whose content is a single BrandSelectSection. Results from the
 * series screen opened with request code 2 are passed on to this screen's caller, and the screen
 * then closes.
 */
package com.garmelor.model.home.carbrand;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.model.R;

public class BrandSelectActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_brand_select;
    }

    @Override
    protected void addSections() {
        setTitle("车型");
        addSection(new BrandSelectSection(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 2 is the one BrandSelectHeaderAdapter uses to open CarSeriesActivity; its
        // data is returned as RESULT_OK whatever result code the child gave, and the screen then
        // finishes.
        if (requestCode == 2) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
