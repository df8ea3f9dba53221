package com.garmelor.model.home.carbrand;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.model.R;

public class CarSeriesActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_car_series;
    }

    @Override
    protected void addSections() {
        setTitle("车系");

        addSection(new CarSeriesSection(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 0x02 is the model page started by CarSeriesSection. When it returns RESULT_OK,
        // its data is passed up as RESULT_OK and this page closes.
        if (requestCode == 0x02 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
