/*
 * Response model for a brand's series list: data.resultList holds groups, each with a name and its
 * series entries. Only the innermost entries are Serializable; CarSeriesSection flattens them into
 * one list for the adapter.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CarSeriesBean extends BaseBean {


    /**
     * "data": {
     * "resultList": "可变/是/对象/"
     * }
     */

    public DataBean data;


    public static class DataBean {

        /**
         * resultList : [{"groupList":"可变/是/数组/","groupName":"可变/否/数组/"}]
         */

        public List<ResultListBean> resultList;

        public static class ResultListBean {

            /**
             * groupList : [{"id":"可变/是/对象/","seriesNo":"可不变/是/对象/","seriesName":"可变/是/对象/","seriesImg":"可变/是/对象/","seriesGroupName":"可不变/是/对象/"}]
             * groupName : 可变/否/数组/
             */

            public List<GroupListBean> groupList;
            public String groupName;

            public static class GroupListBean implements Serializable {

                /**
                 * id : 可变/是/对象/
                 * seriesNo : 可不变/是/对象/
                 * seriesName : 可变/是/对象/
                 * seriesImg : 可变/是/对象/
                 * seriesGroupName : 可不变/是/对象/
                 */

                public String id;
                /**
                 * Sent as the seriesNo extra when a series is tapped, and used as the key of the
                 * model request.
                 */
                public String seriesNo;
                public String seriesName;
                public String seriesImg;
                /**
                 * Repeated on each entry; CarSeriesAdapter compares it between neighbouring rows
                 * to decide where headings go.
                 */
                public String seriesGroupName;
            }
        }
    }
}
