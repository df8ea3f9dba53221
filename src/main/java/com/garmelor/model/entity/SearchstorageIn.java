/*
 * Response bean holding StorageInData entries. Unlike its sibling beans, data here is private and
 * is reached through getData and setData.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class SearchstorageIn extends BaseBean {
    private List<StorageInData> data;

    public List<StorageInData> getData() {
        return data;
    }

    public void setData(List<StorageInData> data) {
        this.data = data;
    }

    public static class StorageInData{//待入库详情数据


    }
}
