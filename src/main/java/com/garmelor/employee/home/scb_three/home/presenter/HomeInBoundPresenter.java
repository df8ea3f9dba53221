package com.garmelor.employee.home.scb_three.home.presenter;

/**
 * Has no members and does not extend BasePresenter.
 */
public class HomeInBoundPresenter {
}
