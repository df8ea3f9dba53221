/*
 * Order manager list view that inherits its whole contract from BaseListView.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.model.comm_refresh_list.BaseListView;

public interface OrderManagerView extends BaseListView {
}
