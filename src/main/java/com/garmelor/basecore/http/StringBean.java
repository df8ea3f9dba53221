/*
 * Answer whose data holds a single string, besides BaseBean's code and message.
 */
package com.garmelor.basecore.http;

public class StringBean extends BaseBean {

    public String data;
}
