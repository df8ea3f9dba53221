/*
 * Pairs an int icon value with a display name for one function entry.
 */
package com.garmelor.model.home;

public class HomeManagementFuncBean {
    public int icon;
    public String name;
}
