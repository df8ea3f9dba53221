/*
 * Extends BaseBean with banner entries of title, link url and cover photo url; an entry's toString
 * yields the cover photo url, or null when unset.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class BannerBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String title;
        public String url;
        public String coverPhotoUrl;

        @Override
        public String toString() {
            return coverPhotoUrl;
        }
    }
}
