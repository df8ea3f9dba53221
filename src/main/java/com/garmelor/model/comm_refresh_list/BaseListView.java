/*
 * Callback contract for a list screen: page results or failure codes, each tagged with the
 * request's type int, plus extra request keys.
 */
package com.garmelor.model.comm_refresh_list;

import com.garmelor.basecore.mvp.IController;

import java.util.Map;

public interface BaseListView extends IController.IView {

    void getPageDataSucc(BaseListBean baseBean, int type);

    void getPageDataFail(String code, int type);

    // 可以在此方法里给列表请求再添加key
    void putExtras(Map<String, String> extras);
}
