package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.model.comm_refresh_list.BaseListView;

/**
 * describe:
 * <p>
 * 待入库管理界面的View
 */

interface HomeInBoundView extends BaseListView {
}
