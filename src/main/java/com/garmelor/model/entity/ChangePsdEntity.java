/*
 * Extends BaseBean with a single string data field as the response payload.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

public class ChangePsdEntity extends BaseBean {

    public String data;
}
