/*
 * Extends BaseBean with version info: download URL, update notes, an int version number, a display
 * name, and current, force-update and env flags kept as strings.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

public class CheckVersionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String downUrl;
        public String updateDescription;
        public int versionNo;
        public String isCurrent;
        public String versionName;
        public String forceUpdate;
        public String env;
    }
}
