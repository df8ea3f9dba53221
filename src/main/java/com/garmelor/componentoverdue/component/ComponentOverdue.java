/*
 * CC component that opens the overdue list screen for the action "AApp" and ignores any other
 * action. Every call is answered with a success result straight away and returns false, so the
 * caller's wait on its callId always ends.
 */
package com.garmelor.componentoverdue.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.garmelor.componentoverdue.overdue_list.OverdueListActivity;

public class ComponentOverdue implements IComponent {

    @Override
    public String getName() {
        // The component is registered under its simple class name, so renaming the class changes
        // the name callers must use.
        return getClass().getSimpleName();
    }

    @Override
    public boolean onCall(CC cc) {

        String actionName = cc.getActionName();

        if ("AApp".equals(actionName)) {
            go(cc, actionName, OverdueListActivity.class);
        }
        // 不管结果如何，都要返回，否则持有此callId的CC对象将会一直等待结果
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }


    private void go(CC cc, String actionName, Class activityClass) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, activityClass);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and
        // without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The action name and callId are forwarded as extras for the started activity to read.
        intent.putExtra("ActionName", actionName);
        intent.putExtra("ActionCallId", cc.getCallId());
        context.startActivity(intent);
    }
}
