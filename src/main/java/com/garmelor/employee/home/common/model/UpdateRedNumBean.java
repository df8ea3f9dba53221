/*
 * Wraps the SparseBooleanArray given to the constructor, kept by reference in a public field.
 */
package com.garmelor.employee.home.common.model;

import android.util.SparseBooleanArray;

public class UpdateRedNumBean {

    public UpdateRedNumBean(SparseBooleanArray array) {
        this.array = array;
    }

    public SparseBooleanArray array;
}
