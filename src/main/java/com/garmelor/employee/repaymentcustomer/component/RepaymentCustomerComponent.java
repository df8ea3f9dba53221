/*
 * Registers under the name ComponentRepaymentCustomer. For any call, it treats the action name as
 * an Activity class, starts that Activity and reports success or an error back to the caller.
 */
package com.garmelor.employee.repaymentcustomer.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;

public class RepaymentCustomerComponent implements IComponent {

    @Override
    public String getName() {
        return "ComponentRepaymentCustomer";
    }

    @Override
    public boolean onCall(CC cc) {

        openActivity(cc);

        // Returns false because openActivity has already sent the result with CC.sendCCResult
        // before it returns.
        return false;
    }

    private void openActivity(CC cc) {
        try {
            Context context = cc.getContext();
            // The action name must be a fully qualified Activity class name. An unknown name
            // prints the stack trace and reports an error result.
            Class<?> aclass = Class.forName(cc.getActionName());
            Intent intent = new Intent(context, aclass);
            if (!(context instanceof Activity)) {
                // Starting an Activity from a non-Activity context, such as the application
                // context, requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            CC.sendCCResult(cc.getCallId(), CCResult.success());

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            CC.sendCCResult(cc.getCallId(), CCResult.error("activity class not found: " + cc.getActionName()));
        }
    }
}
