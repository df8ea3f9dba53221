/*
 * Carries a list position as a public int that the constructor sets.
 */
package com.garmelor.employee.home.common.event;

public class CancleSuccessEvent {

    public int position;

    public CancleSuccessEvent(int position) {
        this.position = position;
    }
}
