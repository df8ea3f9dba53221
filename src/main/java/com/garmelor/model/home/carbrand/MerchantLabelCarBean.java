/*
 * Models the merchant-label car response: a list of labels, each with a code, a name, a number and
 * the cars filed under it. The sample response shows a label with an empty name and a null car
 * list, so code that walks data must check list before iterating. Car entries reuse
 * CarBean.DataBean from the order package, so changing that type changes this response's shape
 * too. Neither class here implements Serializable.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.model.order.CarBean;

import java.util.List;

/**
 * 商户标签车型
 */
public class MerchantLabelCarBean extends BaseBean {

    /**
     * data : [{"labelCode":"20019001","labelName":"的士车","labelNo":"16","list":[{"adjustPriceTip":"以实际成交价格为准","allowPayDay":"24期","allowPayMonth":"2期","auditPrice":"25000，权利金5000","brandName":"奥迪","carLabelDisclaimer":"以车牌类型为准","carNo":"14e5a4b6b76011e8848100163e001682","categoryNo":"SP16006","colorItems":null,"descTitle":"categorycategorycategory","desType":"1","fullImage":"/carImg/beijing/Audi-brandthumbnail.jpg","idCardLabelBuildMonth":"10","labelDisclaimer":"色差非质量问题","licenseRegionDes":"北京","merchId":"120","merchNo":"00000002","modelType":"2","modelTypeName":"1111","originPrice":"34.88万Xlk","outColorDesc":"银灰色（行业）","remarks":"以新车价格为准。非2手车按照公里数折旧。非沪牌车用于营运【网约车、巡游的士车、正规出租车】有资质车商上牌，价格不同。达到收费期限，收取金评费用。正规车辆属于加价30%","seriesName":"奥迪A3","sourceModel":"奥迪A1 1.4T FASDF","vin":"vin2018440","visible":"1","year":"2018","yearPrintingPrice":"500","yearPrintingPrice1":"800"}]},{"labelCode":"20019002","labelName":"网约车","labelNo":"17","list":[{"adjustPriceTip":"以实际成交价格为准","allowPayDay":"24期","allowPayMonth":"2期","auditPrice":"25000，权利金5000","brandName":"奥迪","carLabelDisclaimer":"以车牌类型为准","carNo":"14e5a4b6b76011e8848100163e001682","categoryNo":"SP16006","colorItems":null,"descTitle":"categorycategorycategory","desType":"1","fullImage":"/carImg/beijing/Audi-brandthumbnail.jpg","idCardLabelBuildMonth":"10","labelDisclaimer":"色差非质量问题","licenseRegionDes":"北京","merchId":"120","merchNo":"00000002","modelType":"2","modelTypeName":"1111","originPrice":"34.88万Xlk","outColorDesc":"银灰色（行业）","remarks":"以新车价格为准。非2手车按照公里数折旧。非沪牌车用于营运【网约车、巡游的士车、正规出租车】有资质车商上牌，价格不同。达到收费期限，收取金评费用。正规车辆属于加价30%","seriesName":"奥迪A3","sourceModel":"奥迪A1 1.4T FASDF","vin":"vin2018440","visible":"1","year":"2018","yearPrintingPrice":"500","yearPrintingPrice1":"800"}]},{"labelCode":"20019003","labelName":"棕榈猫","labelNo":"15","list":[{"adjustPriceTip":"以实际成交价格为准","allowPayDay":"24期","allowPayMonth":"2期","auditPrice":"25000，权利金5000","brandName":"奥迪","carLabelDisclaimer":"以车牌类型为准","carNo":"14e5a4b6b76011e8848100163e001682","categoryNo":"SP16006","colorItems":null,"descTitle":"categorycategorycategory","desType":"1","fullImage":"/carImg/beijing/Audi-brandthumbnail.jpg","idCardLabelBuildMonth":"10","labelDisclaimer":"色差非质量问题","licenseRegionDes":"北京","merchId":"120","merchNo":"00000002","modelType":"2","modelTypeName":"1111","originPrice":"34.88万Xlk","outColorDesc":"银灰色（行业）","remarks":"以新车价格为准。非2手车按照公里数折旧。非沪牌车用于营运【网约车、巡游的士车、正规出租车】有资质车商上牌，价格不同。达到收费期限，收取金评费用。正规车辆属于加价30%","seriesName":"奥迪A3","sourceModel":"奥迪A1 1.4T FASDF","vin":"vin2018440","visible":"1","year":"2018","yearPrintingPrice":"500","yearPrintingPrice1":"800"}]},{"labelCode":"20019004","labelName":"","labelNo":"12","list":null}]
     */

    public List<DataBean> data;

    /**
     * One label group. Its identifiers arrive as strings, for example labelNo "16", and are kept
     * as text.
     */
    public static class DataBean {
        /**
         * labelCode : 20019001
         * labelName : 的士车
         * labelNo : 16
         * list : [{"adjustPriceTip":"以实际成交价格为准","allowPayDay":"24期","allowPayMonth":"2期","auditPrice":"25000，权利金5000","brandName":"奥迪","carLabelDisclaimer":"以车牌类型为准","carNo":"14e5a4b6b76011e8848100163e001682","categoryNo":"SP16006","colorItems":null,"descTitle":"categorycategorycategory","desType":"1","fullImage":"/carImg/beijing/Audi-brandthumbnail.jpg","idCardLabelBuildMonth":"10","labelDisclaimer":"色差非质量问题","licenseRegionDes":"北京","merchId":"120","merchNo":"00000002","modelType":"2","modelTypeName":"1111","originPrice":"34.88万Xlk","outColorDesc":"银灰色（行业）","remarks":"以新车价格为准。非2手车按照公里数折旧。非沪牌车用于营运【网约车、巡游的士车、正规出租车】有资质车商上牌，价格不同。达到收费期限，收取金评费用。正规车辆属于加价30%","seriesName":"奥迪A3","sourceModel":"奥迪A1 1.4T FASDF","vin":"vin2018440","visible":"1","year":"2018","yearPrintingPrice":"500","yearPrintingPrice1":"800"}]
         */

        public String labelCode;
        /**
         * May be an empty string, as in the sample's fourth entry, so a present field is not
         * always a usable name.
         */
        public String labelName;
        /**
         * Numeric in the sample but stored as a string, so any ordering by it must parse it first.
         */
        public String labelNo;
        /**
         * Null rather than empty for a label without cars, per the sample's last entry.
         */
        public List<CarBean.DataBean> list;
    }
}
