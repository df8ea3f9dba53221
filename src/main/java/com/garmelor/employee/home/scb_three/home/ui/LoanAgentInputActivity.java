/*
 * Screen for filling in an order. It sets the layout and title, and all of its content comes from
 * a single LoanAgentInputSection registered in addSections. Callers open it through
 * startLoanAgentInputActivity, which packs an id and a selector list into the launch intent.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentInputSection;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;

import java.util.ArrayList;

public class LoanAgentInputActivity extends BaseActivity {
    /**
     * Kept in a field rather than a local, unlike some sibling screens, though nothing shown here
     * reads it after addSections.
     */
    LoanAgentInputSection mLoanAgentInputSection;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("填写订单");
    }

    @Override
    protected void addSections() {
        mLoanAgentInputSection = new LoanAgentInputSection(this);
        addSection(mLoanAgentInputSection);
    }

    /**
     * Puts the id under "compensationId" and the list, as a Serializable ArrayList, under
     * "ItemLoanAgentSelectorList". Code that reads these extras must use the same key strings.
     */
    public static void startLoanAgentInputActivity(Context context,String id, ArrayList<ItemLoanAgentSelector> mlist) {
        Intent mIntent = new Intent(context, LoanAgentInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("compensationId",id);
        bundle.putSerializable("ItemLoanAgentSelectorList", mlist);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
}
