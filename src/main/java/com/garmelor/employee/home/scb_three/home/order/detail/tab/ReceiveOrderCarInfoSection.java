/*
 * Shows and edits a loan's vehicle details: it reads an OrderBean from the arguments, fetches the
 * car record for its loan number and fills five text views. The account-type row opens an option
 * picker over a fixed three-entry list. The car-model and registration-city rows start activities
 * whose results return to onActivityResult by request code. The fetched CarBean is kept so a later
 * account-type choice can restore its owner name. Selections here change only the displayed text.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.model.enumeration.DoorType;
import com.garmelor.model.home.carbrand.BrandSelectActivity;
import com.garmelor.model.home.carbrand.CarsModelBean;
import com.garmelor.model.home.carbrand.RegionsBean;
import com.garmelor.model.home.city.SelectCityActivity;
import com.garmelor.model.order.CarBean;
import com.garmelor.model.order.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 接单信息
 */

public class ReceiveOrderCarInfoSection extends BaseSection<ReceiveOrderCarInfoPresenter>
                implements IController.IView, View.OnClickListener {

    /**
     * Taken from the "order_bean" argument. When it is null the request is skipped and the fields
     * stay blank, but the click listeners are still registered.
     */
    private OrderBean orderBean;
    /**
     * Filled in initViews. Position 0 is the entry that onOptionsSelect maps to the order's member
     * name.
     */
    private List<String> doorTypes = new ArrayList<>();
    /**
     * Set only when a fetch returns non-null data, and stays null otherwise.
     */
    private CarBean carBean;

    private TextView tvStoreAddr;
    private LinearLayout llCarModel;
    private TextView tvCarModel;
    private LinearLayout llRegCity;
    private TextView tvRegCity;
    private LinearLayout llAccountType;
    private TextView tvAccountType;
    private TextView tvAccountName;


    public ReceiveOrderCarInfoSection(Object host) {
        super(host);
    }

    @Override
    public ReceiveOrderCarInfoPresenter onCreatePresenter() {
        return new ReceiveOrderCarInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        orderBean = arguments.getParcelable("order_bean");
        doorTypes.add("本人户");
        doorTypes.add("直租户");
        doorTypes.add("挂靠户");

        tvStoreAddr = findView(R.id.tv_store_addr);
        llCarModel = findView(R.id.ll_car_model);
        tvCarModel = findView(R.id.tv_car_model);
        llRegCity = findView(R.id.ll_reg_city);
        tvRegCity = findView(R.id.tv_reg_city);
        llAccountType = findView(R.id.ll_account_type);
        tvAccountType = findView(R.id.tv_account_type);
        tvAccountName = findView(R.id.tv_account_name);

        if (orderBean == null){
            return;
        }

        showLoading();
        mPresenter.getCarInfo(orderBean.loanNo, new ICallBack<CarBean>() {
            @Override
            public void onSuccess(CarBean result) {
                hideLoading();
                // A null result or null data stops here without storing carBean, so later picker
                // choices cannot fall back to doorOwner.
                if (result == null || result.data == null){
                    return;
                }
                carBean = result;

                tvStoreAddr.setText(result.data.merchantName);
                tvCarModel.setText(result.data.modelName);
                tvRegCity.setText(result.data.carRegisterPlace);
                // The stored door-type code is turned into a display name through
                // DoorType.getName.
                tvAccountType.setText(DoorType.getName(result.data.doorType));
                tvAccountName.setText(result.data.doorOwner);
            }

            @Override
            public void onFail(String errMsg) {
                hideLoading();
                Toasty.error(getContext(), errMsg);
            }
        });
    }

    @Override
    protected void initEvents() {
        llAccountType.setOnClickListener(this);
        llCarModel.setOnClickListener(this);
        llRegCity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the three rows registered in initEvents.
        if (v == llAccountType){
            KeyboardUtil.hideKeyboard(v);
            mPresenter.showOptionPicker(doorTypes, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvAccountType.setText(doorTypes.get(options1));
                    // Index 0 fills the owner name from the order's memberName. Any other index
                    // restores the fetched doorOwner, or leaves the name unchanged if no car data
                    // loaded. For example, picking index 2 after a successful fetch shows
                    // doorOwner.
                    if (options1 == 0) {
                        tvAccountName.setText(orderBean.memberName);
                    }else if (carBean != null && carBean.data != null) {
                        tvAccountName.setText(carBean.data.doorOwner);
                    }

                }
            });

        }else if (v == llCarModel){
            Intent intent = new Intent(getContext(), BrandSelectActivity.class);
            // BrandSelectActivity receives "tag_select_brand" set to "select_model". Request code
            // 1 is matched in onActivityResult.
            intent.putExtra("tag_select_brand","select_model");
            startActivityForResult(intent, 1);
        }else if (v == llRegCity){
            Intent intent = new Intent(getContext(), SelectCityActivity.class);
            // Request code 8 pairs with the city branch of onActivityResult.
            startActivityForResult(intent, 8);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Non-OK results and null intents are ignored, so the text views keep their previous
        // values.
        if (resultCode != Activity.RESULT_OK){
            return;
        }

        if (data == null){
            return;
        }

        if (requestCode == 1){
            // The "car_id" extra is cast to GroupListBean, and its modelFullName replaces the
            // shown model.
            CarsModelBean.DataBean.ResultListBean.GroupListBean result = (CarsModelBean.DataBean
                            .ResultListBean.GroupListBean) data.getSerializableExtra("car_id");
            tvCarModel.setText(result.modelFullName);
        }else if (requestCode == 8){
            // The "city" extra is cast to CityBean, and its cityName replaces the shown
            // registration city.
            RegionsBean.Province.CityBean cityBean = (RegionsBean.Province.CityBean) data.getSerializableExtra("city");
            tvRegCity.setText(cityBean.cityName);
        }
    }

}
