/*
 * Routes CC calls by action name to the debt screens. onCall picks the activity class for the
 * action, go builds and starts its intent, and the call is answered with success right after,
 * whether or not a screen was opened.
 */
package com.garmelor.componentdebt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.garmelor.componentdebt.customer_detail.CustomerDetailActivity;
import com.garmelor.componentdebt.debt_apply.ApplyDebtActivity;
import com.garmelor.componentdebt.debt_result.DebtResultActivity;
import com.garmelor.componentdebt.debt_result.DebtResultCheckActivity;
import com.garmelor.componentdebt.debt_result.DebtResultDetailActivity;
import com.garmelor.componentdebt.debt_result.DebtResultEditActivity;

/**
 * CC component of the debt screens. Each action opens one screen; the params "orderCode" and
 * "taskType" that callers add travel on as intent extras. Success is sent at once for every
 * action, unknown ones included.
 */
public class ComponentDebt implements IComponent {

    @Override
    public String getName() {
        // CC addresses this component by this name, so renaming the class changes the name callers
        // must use.
        return getClass().getSimpleName();
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        if ("AOverdue".equals(actionName) || "DebtResultActivity".equals(actionName)) {
            go(cc, actionName, DebtResultActivity.class);
        } else if ("AOverdueApplyDebt".equals(actionName)) {
            go(cc, actionName, ApplyDebtActivity.class);
        } else if ("AOverdueDebtDetail".equals(actionName)) {
            go(cc, actionName, DebtResultDetailActivity.class);
        } else if ("ACustomerDetailActivity".equals(actionName)) {
            go(cc, actionName, CustomerDetailActivity.class);
        } else if ("ADebtResultCheckActivity".equals(actionName)) {
            go(cc, actionName, DebtResultCheckActivity.class);
        } else if ("EditDebtResultActivity".equals(actionName)) {
            go(cc, actionName, DebtResultEditActivity.class);
        }
        // An unknown action falls through to here too and opens nothing, yet still reports
        // success.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        // False tells CC the result is not sent later, since it has already been sent above.
        return false;
    }

    private void go(CC cc, String actionName, Class activityClass) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            // A context that is not an Activity, such as the application context, needs a new task
            // to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("ActionName", actionName);
        intent.putExtra("ActionCallId", cc.getCallId());
        // A missing param gives a null extra; a param that is not a String fails the cast here.
        intent.putExtra("orderCode", (String) cc.getParamItem("orderCode"));
        intent.putExtra("taskType", (String) cc.getParamItem("taskType"));
        context.startActivity(intent);
    }
}
