/*
 * Holds one order's loan, vehicle, merchant, bank and location details as public fields, almost
 * all strings, plus an int loanStatus and a list of image strings. It implements Android's
 * Parcelable: writeToParcel flattens every field into a Parcel, and the protected Parcel
 * constructor, reached through CREATOR, reads them back. Both must visit the fields in the same
 * sequence with the same types. Here that sequence is alphabetical by field name with image last,
 * not the order of declaration.
 */
package com.garmelor.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderBean implements Parcelable {

    /**
     * The fields are public and have no accessors. Any string may be null, because
     * Parcel.writeString accepts null and readString gives null back for it.
     */
    public String orderNo;
    public String certNo;
    public String memberName;
    public String mobileNo;
    public String id;
    public String loanNo;
    public String loanCarNo;
    public String loanStatusName;
    public String memberNo;
    public String carTypeCode;
    public String carModel;
    public String carForm;
    public String carBrandCode;
    public String packageNo;
    public String loanNominalRate;
    public String carTypeName;
    public String carBrandName;
    public String carModelName;
    public String carDetailNo;
    public String applyAmt;
    public String applyPeriods;
    public String capitalNo;
    public String capitalName;
    public String productName;
    public String productNo;
    public String firstPayMoney;
    public String everyRepayInter;
    public String everyRepayPrin;
    public String everyRepayRental;
    public String loanObject;
    public String everyRepayAmt;
    public String firstRepayAmt;
    public String cityName;
    public String packageName;
    public String operatingMode;
    /**
     * The only primitive field. A new bean starts it at 0, and it can never be null because it
     * travels as a plain int.
     */
    public int loanStatus;
    public String repaymentMode;
    public String loanPeriods;
    public String cityCode;
    public String latitude;
    public String longitude;
    public String applyTime;
    public String accType;
    public String districtName;
    public String districtCode;
    public String bankName;
    public String bankCode;
    public String acctFlag;
    public String acctNo;
    public String assessNode;
    public String capitalRate;
    public String provinceName;
    public String provinceCode;
    public String applyAmtStr;
    public String approveTime;
    public String approveLimitAmt;
    public String cashDeposit;
    public String step;
    public String merchantName;
    public String merchantNo;
    public String merchantUserName;
    public String merchantUserNo;
    /**
     * A null list survives parceling as null, because writeStringList marks it and
     * createStringArrayList returns null in that case. Otherwise it comes back as a new ArrayList.
     */
    public List<String> image;// 车辆形象图片
    public String applyAddress;
    public String carType;

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the case the
        // CONTENTS_FILE_DESCRIPTOR bit would flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 65 values: 63 strings, one int and one string list. Adding a field means adding a
        // write here and the matching read at the same position in the Parcel constructor. Adding
        // only one of the pair shifts every later value; for example, a new string written after
        // accType would be read into acctFlag.
        dest.writeString(this.accType);
        dest.writeString(this.acctFlag);
        dest.writeString(this.acctNo);
        dest.writeString(this.applyAddress);
        dest.writeString(this.applyAmt);
        dest.writeString(this.applyAmtStr);
        dest.writeString(this.applyPeriods);
        dest.writeString(this.applyTime);
        dest.writeString(this.approveLimitAmt);
        dest.writeString(this.approveTime);
        dest.writeString(this.assessNode);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.capitalName);
        dest.writeString(this.capitalNo);
        dest.writeString(this.capitalRate);
        dest.writeString(this.carBrandCode);
        dest.writeString(this.carBrandName);
        dest.writeString(this.carDetailNo);
        dest.writeString(this.carForm);
        dest.writeString(this.carModel);
        dest.writeString(this.carModelName);
        dest.writeString(this.carType);
        dest.writeString(this.carTypeCode);
        dest.writeString(this.carTypeName);
        dest.writeString(this.cashDeposit);
        dest.writeString(this.certNo);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.districtCode);
        dest.writeString(this.districtName);
        dest.writeString(this.everyRepayAmt);
        dest.writeString(this.everyRepayInter);
        dest.writeString(this.everyRepayPrin);
        dest.writeString(this.everyRepayRental);
        dest.writeString(this.firstPayMoney);
        dest.writeString(this.firstRepayAmt);
        dest.writeString(this.id);
        dest.writeString(this.latitude);
        dest.writeString(this.loanCarNo);
        dest.writeString(this.loanNo);
        dest.writeString(this.loanNominalRate);
        dest.writeString(this.loanObject);
        dest.writeString(this.loanPeriods);
        // Pairs with readInt at the same position in the constructor. If loanStatus changed type,
        // both calls would have to change together.
        dest.writeInt(this.loanStatus);
        dest.writeString(this.loanStatusName);
        dest.writeString(this.longitude);
        dest.writeString(this.memberName);
        dest.writeString(this.memberNo);
        dest.writeString(this.merchantName);
        dest.writeString(this.merchantNo);
        dest.writeString(this.merchantUserName);
        dest.writeString(this.merchantUserNo);
        dest.writeString(this.mobileNo);
        dest.writeString(this.operatingMode);
        dest.writeString(this.orderNo);
        dest.writeString(this.packageName);
        dest.writeString(this.packageNo);
        dest.writeString(this.productName);
        dest.writeString(this.productNo);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.repaymentMode);
        dest.writeString(this.step);
        dest.writeStringList(this.image);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one. Without
     * it, new OrderBean() would not compile.
     */
    public OrderBean() {
    }

    /**
     * Protected, so code outside the package and subclasses reaches it only through CREATOR. It
     * reads from the Parcel's current position, so it must start where writeToParcel began
     * writing.
     */
    protected OrderBean(Parcel in) {
        this.accType = in.readString();
        this.acctFlag = in.readString();
        this.acctNo = in.readString();
        this.applyAddress = in.readString();
        this.applyAmt = in.readString();
        this.applyAmtStr = in.readString();
        this.applyPeriods = in.readString();
        this.applyTime = in.readString();
        this.approveLimitAmt = in.readString();
        this.approveTime = in.readString();
        this.assessNode = in.readString();
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.capitalName = in.readString();
        this.capitalNo = in.readString();
        this.capitalRate = in.readString();
        this.carBrandCode = in.readString();
        this.carBrandName = in.readString();
        this.carDetailNo = in.readString();
        this.carForm = in.readString();
        this.carModel = in.readString();
        this.carModelName = in.readString();
        this.carType = in.readString();
        this.carTypeCode = in.readString();
        this.carTypeName = in.readString();
        this.cashDeposit = in.readString();
        this.certNo = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.districtCode = in.readString();
        this.districtName = in.readString();
        this.everyRepayAmt = in.readString();
        this.everyRepayInter = in.readString();
        this.everyRepayPrin = in.readString();
        this.everyRepayRental = in.readString();
        this.firstPayMoney = in.readString();
        this.firstRepayAmt = in.readString();
        this.id = in.readString();
        this.latitude = in.readString();
        this.loanCarNo = in.readString();
        this.loanNo = in.readString();
        this.loanNominalRate = in.readString();
        this.loanObject = in.readString();
        this.loanPeriods = in.readString();
        this.loanStatus = in.readInt();
        this.loanStatusName = in.readString();
        this.longitude = in.readString();
        this.memberName = in.readString();
        this.memberNo = in.readString();
        this.merchantName = in.readString();
        this.merchantNo = in.readString();
        this.merchantUserName = in.readString();
        this.merchantUserNo = in.readString();
        this.mobileNo = in.readString();
        this.operatingMode = in.readString();
        this.orderNo = in.readString();
        this.packageName = in.readString();
        this.packageNo = in.readString();
        this.productName = in.readString();
        this.productNo = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.repaymentMode = in.readString();
        this.step = in.readString();
        this.image = in.createStringArrayList();
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild the object, so
     * renaming it breaks unparceling. createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Only allocates the array, without creating any beans: size 3 gives three null slots.
            return new OrderBean[size];
        }
    };
}
