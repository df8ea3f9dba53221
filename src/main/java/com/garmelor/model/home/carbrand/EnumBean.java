/*
 * Holds the enumeration lists that DataService downloads and caches under "enum": ten categories,
 * each a list of code and label pairs. Every pair keeps its code in value and its text in
 * displayName. toString returns displayName, so a widget that renders items by toString shows the
 * label, while the code stays available through value. Every class in the tree implements
 * Serializable, so the whole response can be written as one object graph.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EnumBean
        extends BaseBean
        implements Serializable {

    /**
     * DataService caches the response only when this is non-null. Any of the lists inside may
     * still be null.
     */
    public DataBean data;

    /**
     * Each list field here maps one response key to its own pair type, and all ten types share the
     * same shape.
     */
    public static class DataBean
            implements Serializable {
        /**
         * The codes are strings, so leading zeros survive: "01" would become 1 if it were stored
         * as an int.
         */
        public List<ApplyRemindTypeBean> applyRemindType;
        public List<HouseBean> house;
        public List<CarUseTypeBean> carUseType;
        public List<RelativeBean> relative;
        public List<DoorTypeBean> doorType;
        public List<WorkBean> work;
        public List<EducationBean> education;
        public List<MaritalBean> marital;
        public List<RejectTypeBean> rejectType;
        public List<ColorBean> color;

        /**
         * Every nested type has the same two fields and the same toString. The types differ only
         * in which list they fill.
         */
        public static class ApplyRemindTypeBean
                implements Serializable {
            /**
             * value : 01
             * displayName : 短信
             */

            public String value;
            public String displayName;

            /**
             * The label is the text form, so changing this changes what any toString-based display
             * of these lists shows.
             */
            @Override
            public String toString() {
                return displayName;
            }
        }

        public static class HouseBean
                implements Serializable {
            /**
             * value : 03
             * displayName : 亲属住房
             */

            public String value;
            public String displayName;

            @Override
            public String toString() {
                return displayName;
            }
        }

        public static class CarUseTypeBean
                implements Serializable {
            /**
             * value : 03
             * displayName : 网约车
             */

            public String value;
            public String displayName;

            @Override
            public String toString() {
                return displayName;
            }
        }

        public static class RelativeBean
                implements Serializable {
            /**
             * value : 05
             * displayName : 朋友
             */

            public String value;
            public String displayName;

            @Override
            public String toString() {
                return displayName;
            }
        }

        public static class DoorTypeBean
                implements Serializable {
            /**
             * value : 05
             * displayName : 商住
             */

            public String value;
            public String displayName;

            @Override
            public String toString() {
                return displayName;
            }
        }

        public static class WorkBean
                implements Serializable {
            /**
             * value : 05
             * displayName : 无业
             */

            public String value;
            public String displayName;

            @Override
            public String toString() {
                return displayName;
            }
        }

        /**
         * The sample shows codes such as "06", so the two-digit, zero-padded form has to be
         * compared as text.
         */
        public static class EducationBean
                implements Serializable {
            /**
             * value : 06
             * displayName : 小学
             */

            public String value;
            public String displayName;

            @Override
            public String toString() {
                return displayName;
            }
        }

        public static class MaritalBean
                implements Serializable {
            /**
             * value : 04
             * displayName : 自由
             */

            public String value;
            public String displayName;

            @Override
            public String toString() {
                return displayName;
            }
        }

        /**
         * The sample's reject code has three digits, so code width is not fixed across categories.
         */
        public static class RejectTypeBean
                implements Serializable {
            /**
             * value : 220
             * displayName : 资料问题，咨询客户经理中
             */

            public String value;
            public String displayName;

            @Override
            public String toString() {
                return displayName;
            }
        }

        /**
         * Holds the same code and label pair as the other entry types; its codes live in a
         * separate list, so they are looked up there.
         */
        public static class ColorBean
                implements Serializable {
            /**
             * value : 14
             * displayName : 黄农车
             */

            public String value;
            public String displayName;

            /**
             * The label, never the code, is what appears wherever this object is turned into text.
             */
            @Override
            public String toString() {
                return displayName;
            }
        }
    }
}
