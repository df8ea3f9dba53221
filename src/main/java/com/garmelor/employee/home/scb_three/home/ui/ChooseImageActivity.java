/*
 * Activity for activity_choose_image that sets a fixed Chinese title in onCreate. It keeps its
 * ChooseImageSection in a field so that both the back key and the left title-bar button go to that
 * section's onBackPressed instead of the default handling.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.ChooseImageSection;

public class ChooseImageActivity extends BaseActivity {

    ChooseImageSection mChooseImageSection;
    @Override
    protected void onCreate(Bundle saveInstance){
        super.onCreate(saveInstance);
        setTitle("物品上传");

    }

    @Override
    public void onRightLayoutClick() {
        super.onRightLayoutClick();

    }

    @Override
    protected void addSections() {
        mChooseImageSection = new ChooseImageSection(this);
        addSection(mChooseImageSection);
    }

    @Override
    public void onLeftLayoutClick() {
        mChooseImageSection.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so whether the activity closes depends only on
        // the section; the field must already have been set by addSections.
        mChooseImageSection.onBackPressed();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_choose_image;
    }
}
