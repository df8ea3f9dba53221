package com.garmelor.basecore.http;

import java.io.Serializable;

/**
 * Common shape of every answer: code "0000" is success, "4001" means the session is over.
 * count is the total number of rows of a paged list.
 */
public class BaseBean implements Serializable {

    public String code;

    public String message;

    public String count;
}
