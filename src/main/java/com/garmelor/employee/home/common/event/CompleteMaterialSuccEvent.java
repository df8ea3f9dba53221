/*
 * Carries one public loanNo string, which stays null until a caller assigns it.
 */
package com.garmelor.employee.home.common.event;

public class CompleteMaterialSuccEvent {
    public String loanNo;
}
