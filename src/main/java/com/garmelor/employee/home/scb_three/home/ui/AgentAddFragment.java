/*
 * Fragment screen that inflates fragment_agent_add, takes its title from the add string, and
 * leaves all of its content to one AgentAddSection bound to this fragment.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.AgentAddSection;

public class AgentAddFragment extends BaseFragment {

    @Override
    protected void addSections() {
        setTitle(getString(R.string.add));
        addSection(new AgentAddSection(this));

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_agent_add;
    }
}
