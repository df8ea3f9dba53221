/*
 * Response model for the brand list: data holds groups, each with a group name and a list of brand
 * entries. All nested classes are Serializable, so the bean can be stored in ACache and its
 * entries put into intent extras. Both nested levels implement IndexableEntity; for brand entries
 * the index key is brandName, which the indexed brand list sorts and groups by.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class CarBrandBean extends BaseBean {

    /**
     * "data": {
     * "resultList": "可变/是/对象/",
     * "resultSize": "可变/是/对象/"
     * }
     */

    public DataBean data;


    public static class DataBean implements Serializable {

        /**
         * resultList : [{"groupList":[{"id":"可变/是/对象/","brandNo":"可不变/是/对象/","brandName":"可变/是/对象/","logo":"可变/是/对象/","initial":"可变/否/对象/","gmtCreate":"可变/否/对象/"}],"groupName":"可变/否/数组/"}]
         * resultSize : SIZE
         */


        public List<ResultListBean> resultList;
        public String resultSize;

        public static class ResultListBean implements Serializable, IndexableEntity {

            /**
             * groupList : [{"id":"可变/是/对象/","brandNo":"可不变/是/对象/","brandName":"可变/是/对象/","logo":"可变/是/对象/","initial":"可变/否/对象/","gmtCreate":"可变/否/对象/"}]
             * groupName : 可变/否/数组/
             */

            public List<GroupListBean> groupList;
            public String groupName;

            /**
             * Ignored at group level; groups only keep the pinyin form.
             */
            @Override
            public void setFieldIndexBy(String indexBy) {

            }

            @Override
            public void setFieldPinyinIndexBy(String pinyin) {
                // The library's pinyin form of the index overwrites groupName.
                groupName = pinyin;
            }

            @Override
            public String getFieldIndexBy() {
                // A group supplies no index text of its own.
                return null;
            }

            public static class GroupListBean implements Serializable, IndexableEntity {

                /**
                 * id : 可变/是/对象/
                 * brandNo : 可不变/是/对象/
                 * brandName : 可变/是/对象/
                 * logo : 可变/是/对象/
                 * initial : 可变/否/对象/
                 * gmtCreate : 可变/否/对象/
                 */
                public String id;
                public String brandNo;
                public String brandName;
                public String logo;
                public String initial;
                public String gmtCreate;

                @Override
                public void setFieldIndexBy(String indexBy) {
                    // Index text set by the library replaces brandName, the same field that
                    // getFieldIndexBy reads back.
                    brandName = indexBy;
                }

                @Override
                public void setFieldPinyinIndexBy(String pinyin) {

                }

                @Override
                public String getFieldIndexBy() {
                    // Index key for sorting and letter grouping in BrandSelectSection's list.
                    return brandName;
                }


            }

        }

    }

}
