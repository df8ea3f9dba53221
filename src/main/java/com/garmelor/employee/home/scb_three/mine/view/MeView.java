/*
 * Marker view interface for the personal page; it adds nothing to IController.IView.
 */
package com.garmelor.employee.home.scb_three.mine.view;

import com.garmelor.basecore.mvp.IController;

public interface MeView extends IController.IView {
}
