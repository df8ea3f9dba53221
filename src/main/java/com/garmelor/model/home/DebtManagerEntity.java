/*
 * Serializable record of one collection loan task, covering dispatch and apply times, loan and
 * product status, overdue figures, debtor contact and location, approval and result details, and
 * extension data. Every value, including counts, days and coordinates, is a string, and no field
 * has a default, so absent values are null.
 */
package com.garmelor.model.home;

import java.io.Serializable;
import java.util.List;

public class DebtManagerEntity implements Serializable {

    public String dispatchTime;
    public String applyTime;
    public String loanNo;
    public String loanStatus;
    public String loanStatusName;
    public String productName;
    public String latelyPeriod;
    public String latelyRepaymentDate;
    public String contactAddress;
    public String overdueDay;
    public String residueDays;
    public String remindTaskType;
    public String approvalResult;
    public String approvalRemark;
    public String submitResultTime;
    public String resultCode;
    public String resultCodeName;
    public String resultInstruction;
    public String localtion;
    public String remindStartTime;
    public String proPayTime;
    public String alamLng;
    public String alamLat;
    public String memberNo;
    public String memberName;
    public String memberMobile;
    public String proxyUrl;
    public String storageAddress;
    public String taskReason;


    /**
     * Each ExtRecord is itself Serializable, so this list can be serialized along with the task.
     */
    public List<ExtRecord> extRecords;

    public String remindExtResult;
    public String remindExtType;
    public String remindExtEndTime;
    public List<String> resultVoucherUrls;
    public String remindExtStatus;
    public String remindExtTime;
    public String remindExtNo;
    public String remindExtTypeName;
    public String remindExtResultName;
    public String inStorePeopleName;

    public String countCollSize;

    /**
     * 催收任务延期
     */
    public static class ExtRecord implements Serializable {
        public String extRecordNo;
        public String remindExtTime;
    }
}
