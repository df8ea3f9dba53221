package com.garmelor.basecore.http;

import java.util.List;

/**
 * Answer of a file upload: one URL per uploaded file, in upload order.
 */
public class FileBean extends BaseBean {

    public List<String> data;

    public List<String> getData() {
        return data;
    }
}
