/*
 * Callbacks the presenter uses to return a page or an error, echoing the request's type.
 */
package com.garmelor.componentoverdue.overdue_list;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.overdue.OverdueEntity;

public interface OverdueListView extends IController.IView {
    void getPageDataSucc(OverdueEntity data, int type);

    void getPageDataFail(String message, int type);

}
