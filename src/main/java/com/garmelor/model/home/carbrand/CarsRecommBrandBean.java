/*
 * The recommended-brand response: a list of brands, each with name, number, logo and
 * recommendation fields. All of its fields are kept as strings.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CarsRecommBrandBean extends BaseBean {

    public List<DataBean> data;

    /**
     * Serializable, so a single entry can travel in an Intent or a Bundle.
     */
    public static class DataBean implements Serializable {
        public String brandName;
        public String brandNo;
        public String logo;
        public String recommNo;
        public String recommOrder;
        public String recommStatus;
    }
}
