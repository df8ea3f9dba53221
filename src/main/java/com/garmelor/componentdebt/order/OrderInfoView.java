/*
 * View contract for the order-info screen that adds no callbacks of its own.
 */
package com.garmelor.componentdebt.order;

import com.garmelor.basecore.mvp.IController;

public interface OrderInfoView extends IController.IView {
}
