/*
 * Models the regions response in two shapes. areaList is a nested tree of province, city and
 * district nodes that share one set of fields. data is a province list that holds its cities,
 * which hold their districts, each by id and name. DataService reads only data: it flattens data
 * into three index-aligned lists and caches the whole object under "regions_list". Every nested
 * type implements Serializable so that cached object can be written in one piece, and the toString
 * methods of the data types return the place name.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * BaseBean is the parent. The fields below are the response body.
 */
public class RegionsBean extends BaseBean {

    /**
     * areaList : [{"adcode":"110000","center":null,"citycode":"010","districts":[{"adcode":"110100","center":null,"citycode":"010","districts":[{"adcode":"110101","center":null,"citycode":"010","districts":null,"level":"district","name":"东城区"},{"adcode":"110102","center":null,"citycode":"010","districts":null,"level":"district","name":"西城区"},{"adcode":"110105","center":null,"citycode":"010","districts":null,"level":"district","name":"朝阳区"},{"adcode":"110106","center":null,"citycode":"010","districts":null,"level":"district","name":"丰台区"},{"adcode":"110107","center":null,"citycode":"010","districts":null,"level":"district","name":"石景山区"},{"adcode":"110108","center":null,"citycode":"010","districts":null,"level":"district","name":"海淀区"},{"adcode":"110109","center":null,"citycode":"010","districts":null,"level":"district","name":"门头沟区"},{"adcode":"110111","center":null,"citycode":"010","districts":null,"level":"district","name":"房山区"},{"adcode":"110112","center":null,"citycode":"010","districts":null,"level":"district","name":"通州区"},{"adcode":"110113","center":null,"citycode":"010","districts":null,"level":"district","name":"顺义区"},{"adcode":"110114","center":null,"citycode":"010","districts":null,"level":"district","name":"昌平区"},{"adcode":"110115","center":null,"citycode":"010","districts":null,"level":"district","name":"大兴区"},{"adcode":"110116","center":null,"citycode":"010","districts":null,"level":"district","name":"怀柔区"},{"adcode":"110117","center":null,"citycode":"010","districts":null,"level":"district","name":"平谷区"},{"adcode":"110118","center":null,"citycode":"010","districts":null,"level":"district","name":"密云区"},{"adcode":"110119","center":null,"citycode":"010","districts":null,"level":"district","name":"延庆区"}],"level":"city","name":"北京市"},{"adcode":"110228","center":null,"citycode":"010","districts":null,"level":"district","name":"密云县"},{"adcode":"110229","center":null,"citycode":"010","districts":null,"level":"district","name":"延庆县"}],"level":"province","name":"北京市"}]
     * data : [{"provinceId":"110000","provinceName":"北京市","cityList":[{"cityId":"110000","cityName":"北京市","districtList":[{"districtId":"110101","districtName":"东城区"},{"districtId":"110102","districtName":"西城区"},{"districtId":"110105","districtName":"朝阳区"},{"districtId":"110106","districtName":"丰台区"},{"districtId":"110107","districtName":"石景山区"},{"districtId":"110108","districtName":"海淀区"},{"districtId":"110109","districtName":"门头沟区"},{"districtId":"110111","districtName":"房山区"},{"districtId":"110112","districtName":"通州区"},{"districtId":"110113","districtName":"顺义区"},{"districtId":"110114","districtName":"昌平区"},{"districtId":"110115","districtName":"大兴区"},{"districtId":"110116","districtName":"怀柔区"},{"districtId":"110117","districtName":"平谷区"},{"districtId":"110118","districtName":"密云区"},{"districtId":"110119","districtName":"延庆区"}]},{"cityId":"110200","cityName":"县","districtList":[{"districtId":"110228","districtName":"密云县"},{"districtId":"110229","districtName":"延庆县"}]}]}]
     */


    public List<Addresses> areaList;
    /**
     * The list DataService iterates. It must be non-null, and so must each cityList and
     * districtList inside it, for the flattening to finish and be cached.
     */
    public List<Province> data;

    /**
     * A top-level node of the areaList tree. The sample shows that its districts list can mix one
     * city-level entry with two district-level ones, so consumers must check level rather than
     * assume depth.
     */
    public static class Addresses implements Serializable {
        /**
         * adcode : 110000
         * center : null
         * citycode : 010
         * districts : [{"adcode":"110100","center":null,"citycode":"010","districts":[{"adcode":"110101","center":null,"citycode":"010","districts":null,"level":"district","name":"东城区"},{"adcode":"110102","center":null,"citycode":"010","districts":null,"level":"district","name":"西城区"},{"adcode":"110105","center":null,"citycode":"010","districts":null,"level":"district","name":"朝阳区"},{"adcode":"110106","center":null,"citycode":"010","districts":null,"level":"district","name":"丰台区"},{"adcode":"110107","center":null,"citycode":"010","districts":null,"level":"district","name":"石景山区"},{"adcode":"110108","center":null,"citycode":"010","districts":null,"level":"district","name":"海淀区"},{"adcode":"110109","center":null,"citycode":"010","districts":null,"level":"district","name":"门头沟区"},{"adcode":"110111","center":null,"citycode":"010","districts":null,"level":"district","name":"房山区"},{"adcode":"110112","center":null,"citycode":"010","districts":null,"level":"district","name":"通州区"},{"adcode":"110113","center":null,"citycode":"010","districts":null,"level":"district","name":"顺义区"},{"adcode":"110114","center":null,"citycode":"010","districts":null,"level":"district","name":"昌平区"},{"adcode":"110115","center":null,"citycode":"010","districts":null,"level":"district","name":"大兴区"},{"adcode":"110116","center":null,"citycode":"010","districts":null,"level":"district","name":"怀柔区"},{"adcode":"110117","center":null,"citycode":"010","districts":null,"level":"district","name":"平谷区"},{"adcode":"110118","center":null,"citycode":"010","districts":null,"level":"district","name":"密云区"},{"adcode":"110119","center":null,"citycode":"010","districts":null,"level":"district","name":"延庆区"}],"level":"city","name":"北京市"},{"adcode":"110228","center":null,"citycode":"010","districts":null,"level":"district","name":"密云县"},{"adcode":"110229","center":null,"citycode":"010","districts":null,"level":"district","name":"延庆县"}]
         * level : province
         * name : 北京市
         */

        public String adcode;
        /**
         * Null in every sample node and kept as a string.
         */
        public String center;
        /**
         * A string, so a code such as "010" keeps its leading zero.
         */
        public String citycode;
        /**
         * Takes the values "province", "city" or "district" in the sample, and is the only
         * reliable way to tell a node's depth.
         */
        public String level;
        public String name;
        /**
         * Child nodes. They are typed as DistrictsBeanX whatever their level field says.
         */
        public List<DistrictsBeanX> districts;

        /**
         * Second level of the tree. It carries the same fields as its parent, with its own
         * children typed as DistrictsBean.
         */
        public static class DistrictsBeanX implements Serializable {
            /**
             * adcode : 110100
             * center : null
             * citycode : 010
             * districts : [{"adcode":"110101","center":null,"citycode":"010","districts":null,"level":"district","name":"东城区"},{"adcode":"110102","center":null,"citycode":"010","districts":null,"level":"district","name":"西城区"},{"adcode":"110105","center":null,"citycode":"010","districts":null,"level":"district","name":"朝阳区"},{"adcode":"110106","center":null,"citycode":"010","districts":null,"level":"district","name":"丰台区"},{"adcode":"110107","center":null,"citycode":"010","districts":null,"level":"district","name":"石景山区"},{"adcode":"110108","center":null,"citycode":"010","districts":null,"level":"district","name":"海淀区"},{"adcode":"110109","center":null,"citycode":"010","districts":null,"level":"district","name":"门头沟区"},{"adcode":"110111","center":null,"citycode":"010","districts":null,"level":"district","name":"房山区"},{"adcode":"110112","center":null,"citycode":"010","districts":null,"level":"district","name":"通州区"},{"adcode":"110113","center":null,"citycode":"010","districts":null,"level":"district","name":"顺义区"},{"adcode":"110114","center":null,"citycode":"010","districts":null,"level":"district","name":"昌平区"},{"adcode":"110115","center":null,"citycode":"010","districts":null,"level":"district","name":"大兴区"},{"adcode":"110116","center":null,"citycode":"010","districts":null,"level":"district","name":"怀柔区"},{"adcode":"110117","center":null,"citycode":"010","districts":null,"level":"district","name":"平谷区"},{"adcode":"110118","center":null,"citycode":"010","districts":null,"level":"district","name":"密云区"},{"adcode":"110119","center":null,"citycode":"010","districts":null,"level":"district","name":"延庆区"}]
             * level : city
             * name : 北京市
             */

            public String adcode;
            /**
             * Null in the sample, like the other center fields.
             */
            public String center;
            public String citycode;
            public String level;
            public String name;
            /**
             * The leaf list. In the sample, a city's entries all have level "district".
             */
            public List<DistrictsBean> districts;

            /**
             * Third and last level. It has no districts field, so the tree stops here even though
             * the sample sends districts as null.
             */
            public static class DistrictsBean implements Serializable {
                /**
                 * adcode : 110101
                 * center : null
                 * citycode : 010
                 * districts : null
                 * level : district
                 * name : 东城区
                 */

                public String adcode;
                /**
                 * Null in the sample, and the leaf-level adcode is the district's own code.
                 */
                public String center;
                public String citycode;
                public String level;
                public String name;
            }
        }
    }

    /**
     * A province in the flat data shape. DataService copies provinceId and provinceName into the
     * province list, and the cities into the matching position of the city list.
     */
    public static class Province implements Serializable {
        /**
         * provinceId : 110000
         * provinceName : 北京市
         * cityList : [{"cityId":"110000","cityName":"北京市","districtList":[{"districtId":"110101","districtName":"东城区"},{"districtId":"110102","districtName":"西城区"},{"districtId":"110105","districtName":"朝阳区"},{"districtId":"110106","districtName":"丰台区"},{"districtId":"110107","districtName":"石景山区"},{"districtId":"110108","districtName":"海淀区"},{"districtId":"110109","districtName":"门头沟区"},{"districtId":"110111","districtName":"房山区"},{"districtId":"110112","districtName":"通州区"},{"districtId":"110113","districtName":"顺义区"},{"districtId":"110114","districtName":"昌平区"},{"districtId":"110115","districtName":"大兴区"},{"districtId":"110116","districtName":"怀柔区"},{"districtId":"110117","districtName":"平谷区"},{"districtId":"110118","districtName":"密云区"},{"districtId":"110119","districtName":"延庆区"}]},{"cityId":"110200","cityName":"县","districtList":[{"districtId":"110228","districtName":"密云县"},{"districtId":"110229","districtName":"延庆县"}]}]
         */

        public String provinceId;
        /**
         * Returned by toString, so a picker bound to Province objects shows this name.
         */
        public String provinceName;
        /**
         * Must be non-null for DataService's loop. Its order decides the city indices in the
         * cached city and district lists.
         */
        public List<CityBean> cityList;

        /**
         * Returns null when provinceName is absent.
         */
        @Override
        public String toString() {
            return provinceName;
        }

        /**
         * A city inside a province. In the sample, the first city reuses the province's own id,
         * 110000, so ids are not unique across levels.
         */
        public static class CityBean implements Serializable {
            /**
             * cityId : 110000
             * cityName : 北京市
             * districtList : [{"districtId":"110101","districtName":"东城区"},{"districtId":"110102","districtName":"西城区"},{"districtId":"110105","districtName":"朝阳区"},{"districtId":"110106","districtName":"丰台区"},{"districtId":"110107","districtName":"石景山区"},{"districtId":"110108","districtName":"海淀区"},{"districtId":"110109","districtName":"门头沟区"},{"districtId":"110111","districtName":"房山区"},{"districtId":"110112","districtName":"通州区"},{"districtId":"110113","districtName":"顺义区"},{"districtId":"110114","districtName":"昌平区"},{"districtId":"110115","districtName":"大兴区"},{"districtId":"110116","districtName":"怀柔区"},{"districtId":"110117","districtName":"平谷区"},{"districtId":"110118","districtName":"密云区"},{"districtId":"110119","districtName":"延庆区"}]
             */

            public String cityId;
            /**
             * Returned by toString. The sample shows that it can be a grouping label rather than a
             * city name.
             */
            public String cityName;
            /**
             * Becomes one inner list of the cached district JSON, in the same order. For the
             * sample city 110000 that is 16 entries.
             */
            public List<DistrictBean> districtList;

            /**
             * Gives the city name, so a picker shows it directly.
             */
            @Override
            public String toString() {
                return cityName;
            }

            /**
             * A single district, the deepest level of the data shape.
             */
            public static class DistrictBean implements Serializable {
                /**
                 * districtId : 110101
                 * districtName : 东城区
                 */

                public String districtId;
                /**
                 * Copied into AddrBean by DataService together with districtId.
                 */
                public String districtName;

                /**
                 * Returns the district name for display.
                 */
                @Override
                public String toString() {
                    return districtName;
                }
            }
        }
    }
}
