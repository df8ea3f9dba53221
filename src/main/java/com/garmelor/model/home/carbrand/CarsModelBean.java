/*
 * Response model for one series' models: data.resultList holds groups of model entries, and every
 * level is Serializable. Each entry repeats its series and brand identifiers alongside the model's
 * own fields. Every value, including prices and displacement, is kept as the String received.
 * CarsModelAdapter shows only modelFullName.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CarsModelBean extends BaseBean {


    /**
     * "data": {
     * "resultList": "可变/是/对象/",
     * "resultSize": "可变/是/对象/"
     * }
     */

    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * resultList : [{"groupList":"可变/是/数组/","groupName":"可变/否/数组/"}]
         * resultSize : 可变/否/数组/
         */

        public List<ResultListBean> resultList;
        public String resultSize;

        public static class ResultListBean implements Serializable {
            /**
             * groupList : [{"id":"可变/是/对象/","seriesNo":"可变/是/对象/","seriesName":"可变/是/对象/","seriesYear":"可变/是/对象/","seriesGroupName":"可不变/是/对象/","modelNo":"可变/是/对象/","modelName":"可变/是/对象/","modelFullName":"可变/是/对象/","modelImg":"可变/是/对象/","engineExhaustForFloat":"可变/是/对象/","guidancePrice":"可变/是/对象/","brandNo":"可变/是/对象/","brandName":"可变/是/对象/","logo":"可变/是/对象/","gmtCreate":"可变/是/对象/"}]
             * groupName : 可变/否/数组/
             */

            public List<GroupListBean> groupList;
            public String groupName;

            public static class GroupListBean implements Serializable {
                /**
                 * id : 可变/是/对象/
                 * seriesNo : 可变/是/对象/
                 * seriesName : 可变/是/对象/
                 * seriesYear : 可变/是/对象/
                 * seriesGroupName : 可不变/是/对象/
                 * modelNo : 可变/是/对象/
                 * modelName : 可变/是/对象/
                 * modelFullName : 可变/是/对象/
                 * modelImg : 可变/是/对象/
                 * engineExhaustForFloat : 可变/是/对象/
                 * guidancePrice : 可变/是/对象/
                 * brandNo : 可变/是/对象/
                 * brandName : 可变/是/对象/
                 * logo : 可变/是/对象/
                 * gmtCreate : 可变/是/对象/
                 */

                public String id;
                /**
                 * Links the entry back to the series that CarsModelPresenter queried with.
                 */
                public String seriesNo;
                public String seriesName;
                public String seriesYear;
                public String seriesGroupName;
                /**
                 * modelNo identifies the model; of the name fields, CarsModelAdapter displays only
                 * modelFullName.
                 */
                public String modelNo;
                public String modelName;
                public String modelFullName;
                public String modelImg;
                /**
                 * Numeric values arrive as strings, so any caller needing numbers must parse them
                 * and handle empty or malformed text.
                 */
                public String engineExhaustForFloat;
                public String guidancePrice;
                /**
                 * Brand fields are repeated from the brand level, so each entry is self-contained.
                 */
                public String brandNo;
                public String brandName;
                public String logo;
                public String gmtCreate;
            }
        }
    }
}
