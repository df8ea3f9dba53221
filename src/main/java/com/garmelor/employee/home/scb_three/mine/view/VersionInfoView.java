/*
 * Marker view interface for version info; it adds nothing to IController.IView.
 */
package com.garmelor.employee.home.scb_three.mine.view;

import com.garmelor.basecore.mvp.IController;

public interface VersionInfoView extends IController.IView {
}
