/*
 * CC component registered under its simple class name, "ComponentApp". onCall opens
 * AgentManagementActivity only for the action "AAgentManagementActivity", and it puts the action
 * name, the call id and a select_agent tag on the intent. For every action, matched or not, it
 * then sends a success result at once and returns false because the result has already been sent.
 */
package com.garmelor.employee.home.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.garmelor.employee.home.scb_three.home.ui.AgentManagementActivity;

public class ComponentApp implements IComponent {

    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean onCall(CC cc) {

        String actionName = cc.getActionName();
        if ("AAgentManagementActivity".equals(actionName)) {
            goAgentManagementActivity(cc, actionName);
        }
        // The success result goes out right after the activity is started, so the caller does not
        // wait for anything the opened screen does.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    private void goAgentManagementActivity(CC cc, String actionName) {
        final Context context = cc.getContext();

        Intent intent = new Intent(context, AgentManagementActivity.class);
        // An activity started from a non-Activity context needs a new task, so the flag is added
        // only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("ActionName", actionName);
        intent.putExtra("ActionCallId", cc.getCallId());
        intent.putExtra("tag_agent", "select_agent");
        context.startActivity(intent);
    }

}
