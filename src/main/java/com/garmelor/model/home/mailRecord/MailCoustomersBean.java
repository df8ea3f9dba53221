/*
 * Response holding the list of mailed-archive customers as MailArchiveCustomerEntity objects, read
 * and replaced through getData and setData.
 */
package com.garmelor.model.home.mailRecord;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.model.entity.MailArchiveCustomerEntity;

import java.util.List;

/**
 * 邮寄客户档案列表
 */

public class MailCoustomersBean extends BaseBean {
    private List<MailArchiveCustomerEntity> data;

    public List<MailArchiveCustomerEntity> getData() {
        return data;
    }

    public void setData(List<MailArchiveCustomerEntity> data) {
        this.data = data;
    }
}
