package com.garmelor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One entry of a storage-out approval log. Every entry is shown with the same row layout, so the
 * item type is always 1.
 */
public class ApproveProgressBean implements MultiItemEntity, Serializable {

    private String approvalDeptName;
    private String approvalUserName;
    private String approvalTime;
    private String approvalStatus;

    public String getApprovalDeptName() {
        return approvalDeptName;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
