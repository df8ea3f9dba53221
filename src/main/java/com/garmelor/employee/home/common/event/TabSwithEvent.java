/*
 * Carries a tab position as a public, mutable int that the constructor sets.
 */
package com.garmelor.employee.home.common.event;

public class TabSwithEvent {
    public int position;

    public TabSwithEvent(int position) {
        this.position = position;
    }
}
