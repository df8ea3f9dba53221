package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.AgentManagementSection;
import com.garmelor.model.constant.Constant;
import com.garmelor.model.home.FragmentShellActivity;

/**
 * 经纪人管理. The "tag_agent" extra picks the mode: "show_agent" lists the agents, "select_agent"
 * hands the tapped agent back. The right button opens the add screen; the list reloads when it
 * returns.
 */
public class AgentManagementActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_agent_management;
    }

    @Override
    protected void addSections() {
        setTitle("经纪人管理");
        setRightText(getString(R.string.add), false, false, 0, 0);
        addSection(new AgentManagementSection(this, getIntent().getStringExtra(Constant.ParamName.TAG_AGENT)));
    }

    @Override
    public void onRightLayoutClick() {
        startActivityForResult(FragmentShellActivity.createIntent(this, AgentAddFragment.class, null),
                AgentManagementSection.CODE_AGENT_ADD);
    }
}
