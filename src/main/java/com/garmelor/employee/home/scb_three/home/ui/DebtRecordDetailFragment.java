/*
 * Fragment for fragment_debt_record_detail that picks its title from its arguments and leaves its
 * content to one DebtRecordDetailSection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtRecordDetailSection;

public class DebtRecordDetailFragment extends BaseFragment {


    @Override
    protected void addSections() {
        Bundle args = getArguments();
        // With no arguments the fixed Chinese default is used. With arguments, debtRecordTitle is
        // used as it is, so a missing key gives Bundle.getString's null.
        String title =   args == null ? "催收记录" : args.getString("debtRecordTitle");
        setTitle(title);
        addSection(new DebtRecordDetailSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_debt_record_detail;
    }
}
