/*
 * Empty class: declares no fields, constructors or methods of its own.
 */
package com.garmelor.employee.repaymentcustomer.mvp.presenter;

public class RepaymentCusManagmentPresenter {
}
