/*
 * One filter option with a code, a label, a selection flag and a color int, all set by its only
 * constructor and public so they can be changed later.
 */
package com.garmelor.model.home;

public class FilterEntity {
    public String code;
    public String name;
    public boolean isSelected;
    public int color;

    public FilterEntity(String code, String name, boolean isSelected, int color) {
        this.code = code;
        this.name = name;
        this.isSelected = isSelected;
        this.color = color;
    }
}
