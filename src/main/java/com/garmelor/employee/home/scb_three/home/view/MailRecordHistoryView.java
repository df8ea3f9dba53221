/*
 * Marker view contract that adds no methods beyond IController.IView.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;

public interface MailRecordHistoryView extends IController.IView{
}
