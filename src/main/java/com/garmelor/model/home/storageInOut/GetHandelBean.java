package com.garmelor.model.home.storageInOut;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * The disposal results (用车处理方式) offered when applying for a storage-out, as plain names.
 */
public class GetHandelBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
