/*
 * Loan workbench fragment that supplies the fragment_workbench layout and registers one
 * WorkbenchSection, created with this fragment as its host.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.WorkbenchSection;

/**
 * Description: 贷款工作台主Fragment
 */

public class WorkbenchFragment extends BaseFragment {

    @Override
    protected void addSections() {
        addSection(new WorkbenchSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_workbench;
    }

}
