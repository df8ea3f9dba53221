/*
 * Declares no members of its own; it only extends BaseListView.
 */
package com.garmelor.employee.home.scb_three.workbench.view;

import com.garmelor.model.comm_refresh_list.BaseListView;

public interface WaitReceiveOrderView extends BaseListView {
}
