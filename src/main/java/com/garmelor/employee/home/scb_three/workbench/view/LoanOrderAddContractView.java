/*
 * Declares no members of its own; it only extends IFileView.
 */
package com.garmelor.employee.home.scb_three.workbench.view;

import com.garmelor.basecore.mvp.IFileView;

public interface LoanOrderAddContractView extends IFileView {
}
