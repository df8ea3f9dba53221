/*
 * Extends BaseBean with a list of entries giving owner, type and number; an entry's toString
 * yields the owner, or null when unset.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * @description 融资
 */
public class DoorTypeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String doorOwner;
        public String doorType;
        public String doorNo;

        @Override
        public String toString() {
            return doorOwner;
        }
    }
}
