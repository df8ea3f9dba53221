/*
 * Holds global constants in nested interfaces, so every field is implicitly public, static and
 * final and is read as Grobal.Group.Name.
 */
package com.garmelor.model.constant;

/**
 * 全局常量
 */
public interface Grobal {

    interface CCResult {
        /***债务 搜索用户信息*/
        String Result_Debt_Customer_Search = "Result_Debt_Customer_Search";
    }

    interface CCAction {
        /**APP壳*/
        String AApp = "AApp";
        String ADebtList = "ADebtList";
        String ADebt = "ADebt";
        String AOverdue = "AOverdue";
        /**待审核贷后工单*/
        String AOverdueApplyDebt = "AOverdueApplyDebt";

        String AAgentManagementActivity = "AAgentManagementActivity";
        String AOverdueDebtDetail = "AOverdueDebtDetail";
        String ADebtResultCheckActivity = "ADebtResultCheckActivity";
        /**
         * The value drops the leading A that the other action values carry, so use this constant
         * rather than a string built from its name.
         */
        String AEditDebtResultActivity = "EditDebtResultActivity";
        String ACustomerDetailActivity = "ACustomerDetailActivity";
        String ActionCallId = "ActionCallId";
        String ActionName = "ActionName";
    }

    interface Sp {
        /**搜索历史长度*/
        int SearchHistorySize = 10;
    }

    /**
     * OnlyCheck and Other are both "1", and Editable and Car both "2", so a value has meaning only
     * with the field it is read from.
     */
    interface Debt {
        /**债务类型：只查看*/
        String OnlyCheck = "1";
        /**债务类型：可编辑*/
        String Editable = "2";
        /**债务状态：首次进入详情*/
        String First = "0";
        /**债务状态：其他*/
        String Other = "1";
        /**债务添加的Model:车辆信息*/
        String Car = "2";
    }
}
