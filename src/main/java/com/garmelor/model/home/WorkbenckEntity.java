package com.garmelor.model.home;

/**
 * One workbench entry: an icon (drawable resource id) and its name.
 */
public class WorkbenckEntity {

    private int imgs;
    private String name;

    public int getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }
}
