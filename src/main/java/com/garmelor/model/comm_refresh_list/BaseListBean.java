/*
 * Response bean that adds a list of page items of type T to BaseBean.
 */
package com.garmelor.model.comm_refresh_list;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class BaseListBean<T> extends BaseBean {

    public List<T> data;

}
