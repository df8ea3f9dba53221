/*
 * Declares no members of its own; it only extends IController.IView.
 */
package com.garmelor.employee.home.scb_three.workbench.view;

import com.garmelor.basecore.mvp.IController;

public interface NewWorkBenchView extends IController.IView {
}
