/*
 * Response bean carrying one member's profile in data. The profile covers personal details,
 * household and current address, face check results, employer details, social security and housing
 * fund, property, and an emergency contact.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

//会员信息
public class MemberInfoBean extends BaseBean {

    /**
     * data has no initializer, so it stays null until it is assigned.
     */
    public DataBean data;

    public static class DataBean {
        /**
         * Every field starts as an empty string, so an instance created with new has no null
         * Strings until something assigns one. Code reading these fields can therefore test for
         * emptiness on a fresh instance.
         */
        public String id="";
        public String loanNo="";
        public String memberNo="";
        public String name="";
        public String sex="";
        public String birthday="";
        public String maritalStatus="";
        public String education="";
        public String workType="";
        /**
         * The census, now and contacts groups each hold the same shape: a province, city and
         * district code and name, plus a road address.
         */
        public String censusProvinceCode="";
        public String censusProvinceName="";
        public String censusCityCode="";
        public String censusCityName="";
        public String censusDistrictCode="";
        public String censusDistrictName="";
        public String censusRoadAddr="";
        public String nowProvinceCode="";
        public String nowProvinceName="";
        public String nowCityCode="";
        public String nowCityName="";
        public String nowDistrictCode="";
        public String nowDistrictName="";
        public String nowRoadAddr="";
        public String faceResults="";
        public String faceGrade="";
        public String faceId="";
        public String corpName="";
        public String corpAddress="";
        public String socialCreditCode="";
        public String regDate="";
        public String isIndustrialCheck="";
        public String corpMobile="";
        public String corpPosition="";
        public String corpRevenue="";
        /**
         * Flags and amounts such as these are Strings, so callers compare them as text.
         */
        public String isSynchronous="";
        public String hasSocialSecurity="";
        public String hasPublicAccumulationFunds="";
        public String baseSocialSecurity="";
        public String basePublicAccumulationFunds="";
        public String hasHousingEstates="";
        public String obligee="";
        public String housingEstatesAddr="";
        public String housingEstatesAcreage="";
        public String housingEstatesProperty="";
        public String housingEstatesStatus="";
        public String isCreditMatching="";
        public String contactsName="";
        public String contactsMobile="";
        public String contactsCertNo="";
        public String contactsProvinceCode="";
        public String contactsProvinceName="";
        public String contactsCityCode="";
        public String contactsCityName="";
        public String contactsDistrictCode="";
        public String contactsDistrictName="";
        public String contactsRoadAddr="";
    }
}
