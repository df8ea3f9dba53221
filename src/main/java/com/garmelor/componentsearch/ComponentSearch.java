package com.garmelor.componentsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;

/**
 * CC component of the search screens. Each of the four search actions opens SearchActivity, which
 * builds its sections from the ActionName extra. "ADebt" (pick a customer) is answered later by
 * DebtCustomerSearchResultSection through the ActionCallId extra; the other actions get success at
 * once.
 */
public class ComponentSearch implements IComponent {

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        if ("ADebt".equals(actionName)) {
            go(cc, actionName);
            // The result is still pending: CC keeps the call open until the picked customer is sent.
            return true;
        }
        if ("AOverdue".equals(actionName) || "ADebtList".equals(actionName)
                || "repayment_cus_search".equals(actionName)) {
            go(cc, actionName);
        }
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    private void go(CC cc, String actionName) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, SearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("ActionName", actionName);
        intent.putExtra("ActionCallId", cc.getCallId());
        context.startActivity(intent);
    }
}
