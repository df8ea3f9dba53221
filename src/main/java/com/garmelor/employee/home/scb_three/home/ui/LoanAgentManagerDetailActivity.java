/*
 * Order detail screen whose content is one LoanAgentManagerDetailSection. It is opened only for a
 * result: the launcher puts a LoanAgentDetailBean.DataBean under the "data" extra and calls
 * startActivityForResult. The calling activity therefore gets the outcome in onActivityResult
 * under the requestCode it passed.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentManagerDetailSection;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;

public class LoanAgentManagerDetailActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_manager_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
    }

    @Override
    protected void addSections() {
        addSection(new LoanAgentManagerDetailSection(this));
    }

    /**
     * The bean must be Serializable or Parcelable for putExtra to accept it, and the reader of
     * "data" has to use the matching getter and key.
     */
    public static void startLoanAgentManagerDetailActivityForResult(Activity activity, LoanAgentDetailBean.DataBean dataBean, int requestCode) {
        Intent mIntent = new Intent(activity, LoanAgentManagerDetailActivity.class);
        mIntent.putExtra("data", dataBean);
        activity.startActivityForResult(mIntent,requestCode);
    }
}
