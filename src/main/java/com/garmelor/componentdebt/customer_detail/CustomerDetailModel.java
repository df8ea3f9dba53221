/*
 * Holds one grid entry as a drawable id and a string resource id.
 */
package com.garmelor.componentdebt.customer_detail;

public class CustomerDetailModel {
    public int imageId;
    public int titleId;
}
