/*
 * Presenter for the financing-information step, which the screen calls in a cascade. Door types
 * are loaded by user type, then products by door type and merchant, then packages by product. The
 * chosen values are submitted in one flat map. Every request is registered through addDisposable.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.DoorTypeBean;
import com.garmelor.model.entity.FinaceInfoVO;
import com.garmelor.model.entity.PackageTypeBean;
import com.garmelor.model.entity.ProductTypeBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class LoanOrderFinaceInfoPresenter extends BasePresenter {

    public LoanOrderFinaceInfoPresenter(IController.IView view) {
        super(view);
    }

    public void getDoorTypes(String userType,ICallBack<DoorTypeBean> iCallBack) {
        Map<String,String> params = new HashMap<>();
        params.put("userType",userType);
        addDisposable(RetrofitUtil.create(Api.class).listDoorType(params),iCallBack);
    }

    /**
     * merchantNo is added only when an order is passed, so without one products are filtered by
     * door type alone.
     */
    public void getProducts(String doorType, LoanOrderEntity mItem, ICallBack<ProductTypeBean> iCallBack) {
        Map<String,String> params = new HashMap<>();
        params.put("doorType",doorType);
        if(mItem !=null){
            params.put("merchantNo",mItem.merchantNo);
        }
        addDisposable(RetrofitUtil.create(Api.class).listProductType(params),iCallBack);
    }

    /**
     * Packages depend only on the product number picked in the previous step.
     */
    public void getPackages(String productNo, ICallBack<PackageTypeBean> iCallBack) {
        Map<String,String> params = new HashMap<>();
        params.put("productNo",productNo);
        addDisposable(RetrofitUtil.create(Api.class).listPackageType(params),iCallBack);
    }

    /**
     * Copies each field of the value object into the map, including nulls, and sends the whole set
     * in one request.
     */
    public void updateFinaceInfo(FinaceInfoVO vo, ICallBack<BaseBean> iCallBack) {
        Map<String,String> params = new HashMap<>();
        params.put("loanNo",vo.loanNo);
        params.put("productNo",vo.productNo);
        params.put("productName",vo.productName);
        params.put("packageNo",vo.packageNo);
        params.put("packageName",vo.packageName);
        params.put("applyAmt",vo.applyAmt);
        params.put("doorType",vo.doorType);
        params.put("doorNo",vo.doorNo);
        params.put("doorOwner",vo.doorOwner);
        params.put("productSnapNo",vo.productSnapNo);
        params.put("carAssessmentPrice",vo.carAssessmentPrice);
        params.put("carUseType",vo.carUseType);
        addDisposable(RetrofitUtil.create(Api.class).updateFinaceInfo(params),iCallBack);
    }
}
