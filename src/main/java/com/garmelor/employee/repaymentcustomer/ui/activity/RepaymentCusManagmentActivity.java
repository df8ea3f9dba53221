/*
 * Shows the repayment customer management screen, with a title, a search icon on the right of the
 * bar and one section inside its layout. Tapping that icon opens the search component through CC.
 */
package com.garmelor.employee.repaymentcustomer.ui.activity;

import android.os.Bundle;

import com.billy.cc.core.component.CC;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.repaymentcustomer.R;
import com.garmelor.employee.repaymentcustomer.mvp.section.RepaymentCusManagmentSection;

public class RepaymentCusManagmentActivity extends BaseActivity {
    @Override
    public void onRightLayoutClick() {
        // Tapping the right icon opens the customer search page through the CC component call
        // below.
        startPage("ComponentSearch", "repayment_cus_search");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.repayment_customer_management));
        // Passes empty text so that only the search icon is shown on the right.
        setRightText("", false, true, R.mipmap.ic_search_white, 0);
    }

    @Override
    protected void addSections() {
        addSection(new RepaymentCusManagmentSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_repayment_cus_managment;
    }

    public void startPage(String componentName, String actionName) {
        // The builder uses this activity as the context for the named component and action.
        CC.obtainBuilder(componentName).setContext(this).setActionName(actionName).build().call();
    }
}
