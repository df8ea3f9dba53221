/*
 * Shows and edits the financing part of a loan order: the selected account type (stored as
 * doorType), the account holder, the car valuation, the product, the package, the apply amount and
 * the car use type. Saved values come from the order passed in the arguments and the cached enum,
 * and they are copied into one shared FinaceInfoVO. Pickers follow a chain: choosing an account
 * type loads account holders and products, and choosing a product loads packages. Each choice
 * clears the fields that depend on it. The Next button checks every field in screen order, sends
 * the VO through the presenter, and on success opens the customer info screen.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteMaterialSuccEvent;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderFinaceInfoPresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderCustomerInfoFragment;
import com.garmelor.model.entity.DoorTypeBean;
import com.garmelor.model.entity.FinaceInfoVO;
import com.garmelor.model.entity.PackageTypeBean;
import com.garmelor.model.entity.ProductTypeBean;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.home.carbrand.EnumBean;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class LoanOrderFinaceInfoSection extends BaseSection<LoanOrderFinaceInfoPresenter>
        implements IController.IView, View.OnClickListener {
    /**
     * Order read from the "order_bean" argument. It is the source for prefilling the form and is
     * passed on to the next screen, and every use checks it for null.
     */
    private LoanOrderEntity loanOrderEntity;

    private LinearLayout llAccountType;
    private TextView tvAccountType;
    private LinearLayout llAccountName;
    private TextView tvAccountName;
    private LinearLayout llCarAmt;
    private EditText etCarAmt;
    private LinearLayout llProductName;
    private TextView tvProductName;
    private LinearLayout llPeriod;
    private TextView tvPackage;
    private EditText etApplyAmt;
    private LinearLayout llCarUseType;
    private TextView tvCarUseType;
    private TextView tvNext;

    /**
     * Enum data from the "enum" cache entry. Its doorType list feeds the account type picker and
     * its carUseType list feeds the car use picker.
     */
    private EnumBean enumBean;
    /**
     * Filled only when a getPackages call for the chosen product succeeds. configPackage refuses
     * to open its picker while this list fails its check.
     */
    private List<PackageTypeBean.DataBean> packages;
    /**
     * Filled only by the getProducts call in configDoorType. Until then it is null, so the product
     * and package pickers stop at their "无相应产品" check.
     */
    private List<ProductTypeBean.DataBean> products;
    /**
     * Holder list loaded for a door type other than the first one; configAccount shows it in its
     * picker.
     */
    private List<DoorTypeBean.DataBean> doorTypes;
    private List<EnumBean.DataBean.CarUseTypeBean> carUseTypes ;

    /**
     * Single object that collects every chosen value. The pickers, the reset methods and
     * configNext all write to it, and configNext submits it.
     */
    private FinaceInfoVO finaceInfoVO = new FinaceInfoVO();

    public LoanOrderFinaceInfoSection(Object parent) {
        super(parent);
    }

    @Override
    public LoanOrderFinaceInfoPresenter onCreatePresenter() {
        return new LoanOrderFinaceInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        // If the cache has no "enum" entry, carUseTypes stays null, so configCarUseType returns at
        // once and no car use name is prefilled.
        enumBean = (EnumBean) ACache.get(getContext()).getAsObject("enum");
        if(enumBean!=null){
            carUseTypes = enumBean.data.carUseType;
        }

        loanOrderEntity = (LoanOrderEntity) getArguments().getSerializable("order_bean");
        llAccountType = findView(R.id.ll_account_type);
        tvAccountType = findView(R.id.tv_account_type);
        llAccountName = findView(R.id.ll_account_name);
        tvAccountName = findView(R.id.tv_account_name);
        llCarAmt = findView(R.id.ll_car_amt);
        etCarAmt = findView(R.id.et_car_amt);
        llProductName = findView(R.id.ll_product_name);
        tvProductName = findView(R.id.tv_product_name);
        llPeriod = findView(R.id.ll_period);
        tvPackage = findView(R.id.tv_period);
        etApplyAmt = findView(R.id.et_apply_amt);
        llCarUseType = findView(R.id.ll_car_use_type);
        tvCarUseType = findView(R.id.tv_car_use_type);
        tvNext = findView(R.id.tv_next);

        // Runs only after all the findView calls, because reshow writes into those views.
        reshow();
    }

    /**
     * Prefills the form from the saved order, both on screen and in finaceInfoVO, so that pressing
     * Next without edits sends the stored values.
     */
    private void reshow() {
        if(loanOrderEntity!=null && !TextUtils.isEmpty(loanOrderEntity.doorType)){
            showLoading();
            // Fetches products for the saved door type only to recover the productSnapNo of the
            // saved product. The result is not stored in products, so the product picker still
            // needs an account type to be picked first.
            mPresenter.getProducts(loanOrderEntity.doorType
                    , loanOrderEntity
                    , new ICallBack<ProductTypeBean>() {
                @Override
                public void onSuccess(ProductTypeBean dataBean) {
                    hideLoading();
                    if (dataBean == null) return;
                    if (dataBean.data == null) return;
                    for (ProductTypeBean.DataBean dataBean2 : dataBean.data) {
                        // Copies the snapshot number of each entry whose productNo matches the
                        // order. For example, if the order has productNo "P1", the "P1" entry's
                        // productSnapNo is copied; if several entries match, the last one wins,
                        // and if none match the field is left untouched.
                        if(dataBean2.productNo .equals(loanOrderEntity.productNo)) {
                            finaceInfoVO.productSnapNo = dataBean2.productSnapNo;
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    Toasty.error(getContext(), msg);
                }
            });
        }

        // The valuation row shows only when carType is "1". configNext checks and reads etCarAmt
        // only while this row is visible.
        llCarAmt.setVisibility( loanOrderEntity!=null
                && "1".equals(loanOrderEntity.carType) ? View.VISIBLE :View.GONE);

        if(loanOrderEntity!=null) {
            if (enumBean != null) {
                // Turns the stored door type value into its display name. If nothing matches, the
                // label keeps its previous text.
                for (EnumBean.DataBean.DoorTypeBean doorTypeBean : enumBean.data.doorType) {
                    if (doorTypeBean.value.equals(loanOrderEntity.doorType)) {
                        tvAccountType.setText(doorTypeBean.displayName);
                        break;
                    }
                }
            }
            tvAccountName.setText(loanOrderEntity.doorOwner);
            etCarAmt.setText(TextUtil.moneyFormat(loanOrderEntity.carAssessmentPrice));
            tvProductName.setText(loanOrderEntity.productName);
            tvPackage.setText(loanOrderEntity.packageName);
            etApplyAmt.setText(TextUtil.moneyFormat(loanOrderEntity.applyAmt));
            if (carUseTypes != null) {
                for (EnumBean.DataBean.CarUseTypeBean carUseTypeBean : carUseTypes) {
                    if (carUseTypeBean.value.equals(loanOrderEntity.carUseType)) {
                        tvCarUseType.setText(carUseTypeBean.displayName);
                        break;
                    }
                }
            }
            // applyAmt is not copied here; configNext always reads it from etApplyAmt.
            // carAssessmentPrice is copied, but configNext overwrites it whenever the valuation
            // row is visible.
            finaceInfoVO.loanNo=loanOrderEntity.loanNo;
            finaceInfoVO.doorType=loanOrderEntity.doorType;
            finaceInfoVO.doorNo=loanOrderEntity.doorNo;
            finaceInfoVO.doorOwner=loanOrderEntity.doorOwner;
            finaceInfoVO.carAssessmentPrice=loanOrderEntity.carAssessmentPrice;
            finaceInfoVO.productNo=loanOrderEntity.productNo;
            finaceInfoVO.productName=loanOrderEntity.productName;
            finaceInfoVO.packageNo=loanOrderEntity.packageNo;
            finaceInfoVO.packageName=loanOrderEntity.packageName;
            finaceInfoVO.carUseType=loanOrderEntity.carUseType;
        }
    }

    @Override
    protected void initEvents() {
        llAccountType.setOnClickListener(this);
        llAccountName.setOnClickListener(this);
        llProductName.setOnClickListener(this);
        llPeriod.setOnClickListener(this);
        llCarUseType.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // Reformats the apply amount after each edit. It strips commas, rebuilds the text with
        // TextUtil.addComma, and moves the cursor to the end. The text is left alone when the
        // stripped value equals TextUtil.touzi_ed_values22. Calling setText here raises another
        // after-text-change event, so the handler runs again on its own output.
        addDisposable(RxTextView.afterTextChangeEvents(etApplyAmt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                        String string = etApplyAmt.getText().toString().trim().replaceAll(",", "");
                        if (!TextUtil.touzi_ed_values22.equals(string)) {
                            etApplyAmt.setText(TextUtil.addComma(string,etApplyAmt));
                            etApplyAmt.setSelection(TextUtil.addComma(string,etApplyAmt).length());
                        }
                    }
                }));

        // Same comma formatting as above, applied to the car valuation field.
        addDisposable(RxTextView.afterTextChangeEvents(etCarAmt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                        String string = etCarAmt.getText().toString().trim().replaceAll(",", "");
                        if (!TextUtil.touzi_ed_values22.equals(string)) {
                            etCarAmt.setText(TextUtil.addComma(string,etCarAmt));
                            etCarAmt.setSelection(TextUtil.addComma(string,etCarAmt).length());
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before any picker opens or any request starts, whichever view
        // was tapped.
        KeyboardUtil.hideKeyboard(v);
        if(v == llAccountType){
            configDoorType();
        }else if(v == llAccountName){
            configAccount();
        }else if(v == llProductName){
            configProduct();
        }else if(v == llPeriod){
            configPackage();
        }else if(v == llCarUseType){
            configCarUseType();
        }else if(v == tvNext){
            configNext();
        }
    }

    /**
     * Car use picker. options1 is the index of the chosen row in carUseTypes, and that row's value
     * is what gets submitted.
     */
    private void configCarUseType() {
        if(carUseTypes ==null || carUseTypes.isEmpty()) return;
        mPresenter.showOptionPicker(carUseTypes, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                EnumBean.DataBean.CarUseTypeBean item = carUseTypes.get(options1);
                tvCarUseType.setText(item.displayName);
                finaceInfoVO.carUseType = item.value;
            }
        });
    }

    /**
     * 下一步
     */
    private void configNext() {
        /*
        1.开户行
        2.开户人
        3.车辆估值(仅当显示时）
        4.产品
        5.账期
        6.申请金额
        7.主要用途
         */
        if(!TextUtil.check(tvAccountType,tvAccountType.getHint().toString())) return;
        // Each check that fails returns at once, so only the first failing field in screen order
        // stops the submit.
        if(!TextUtil.check(tvAccountName,tvAccountName.getHint().toString())) return;
        if (llCarAmt.getVisibility() == View.VISIBLE) {
            if(!TextUtil.check(etCarAmt,etCarAmt.getHint().toString())) return;
            // TextUtil.parseFormat turns the comma-formatted text back into the value stored in
            // the VO.
            finaceInfoVO.carAssessmentPrice = TextUtil.parseFormat(etCarAmt.getText().toString().trim());
        }
        if(!TextUtil.check(tvProductName,tvProductName.getHint().toString())) return;
        if(!TextUtil.check(tvPackage,tvPackage.getHint().toString())) return;
        if(!TextUtil.check(etApplyAmt,etApplyAmt.getHint().toString())) return;
        if(!TextUtil.check(tvCarUseType,tvCarUseType.getHint().toString())) return;
        // The apply amount is parsed only after every check has passed, so a rejected submit
        // leaves the VO's applyAmt unchanged.
        finaceInfoVO.applyAmt = TextUtil.parseFormat(etApplyAmt.getText().toString().trim());
        showLoading();
        mPresenter.updateFinaceInfo(finaceInfoVO, new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean dataBean) {
                hideLoading();
                // The bundle holds the order and productNo for LoanOrderCustomerInfoFragment,
                // which is shown inside FragmentShellActivity.
                Bundle bundle = new Bundle();
                if(loanOrderEntity!=null) {
                    bundle.putSerializable("order_bean", loanOrderEntity);
                }
                // Left out when productNo is empty. For example, after resetProduct has set it to
                // "" and no product has been picked again.
                if(!TextUtils.isEmpty(finaceInfoVO.productNo)) {
                    bundle.putString("productNo",finaceInfoVO.productNo);
                }
                Intent intent = FragmentShellActivity.createIntent(getContext(),
                        LoanOrderCustomerInfoFragment.class, bundle);
                startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                Toasty.error(getContext(),msg);
            }
        });

    }

    /**
     * 账期
     */
    private void configPackage() {
        // Packages depend on the whole chain: an account type, a product list, a chosen product
        // and a loaded package list, checked in that order.
        if(!TextUtil.check(tvAccountType,tvAccountType.getHint().toString())) return;
        if(!TextUtil.check(products,"无相应产品")) return;
        if(!TextUtil.check(tvProductName,tvProductName.getHint().toString())) return;
        if(!TextUtil.check(packages,"无相应套餐")) return;

        // A selection sets both packageNo and packageName in the VO, and the package label on
        // screen.
        mPresenter.showOptionPicker(packages, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                PackageTypeBean.DataBean item = packages.get(options1);
                tvPackage.setText(item.packageName);
                finaceInfoVO.packageNo = item.packageNo;
                finaceInfoVO.packageName = item.packageName;
            }
        });

    }

    /**
     * 产品
     */
    private void configProduct() {
        // The product list exists only after an account type is picked, which is why both checks
        // come first.
        if(!TextUtil.check(tvAccountType,tvAccountType.getHint().toString())) return;
        if(!TextUtil.check(products,"无相应产品")) return;
        mPresenter.showOptionPicker(products, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking a product also sets productSnapNo, replacing any value recovered in
                // reshow.
                ProductTypeBean.DataBean item = products.get(options1);
                tvProductName.setText(item.productName);
                finaceInfoVO.productNo = item.productNo;
                finaceInfoVO.productName = item.productName;
                finaceInfoVO.productSnapNo = item.productSnapNo;
                //账期
                resetPackage();
                showLoading();
                mPresenter.getPackages(item.productNo, new ICallBack<PackageTypeBean>() {
                    @Override
                    public void onSuccess(PackageTypeBean dataBean) {
                        hideLoading();
                        // Replaces the package list with the one for the product just picked.
                        packages = dataBean.data;
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        Toasty.error(getContext(),msg);
                    }
                });
            }
        });

    }

    /**
     * 开户人
     */
    private void configAccount() {
        //开户行
        if(!TextUtil.check(tvAccountType,tvAccountType.getHint().toString())) return;
        // For the first door type, the holder is set from the order's member when that type is
        // picked in configDoorType, so no holder picker is shown.
        if(tvAccountType.getText().toString().equals(enumBean.data.doorType.get(0).displayName)) return;
        mPresenter.showOptionPicker(doorTypes, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each doorTypes entry supplies both the holder name on screen and the doorNo and
                // doorOwner sent in the VO.
                tvAccountName.setText(doorTypes.get(options1).doorOwner);
                finaceInfoVO.doorNo = doorTypes.get(options1).doorNo;
                finaceInfoVO.doorOwner = doorTypes.get(options1).doorOwner;
            }
        });

    }

    /**
     * 开户行
     */
    private void configDoorType() {
        // Account type picker. A choice here restarts the chain below it: the holder, the product
        // and the package.
        final List<EnumBean.DataBean.DoorTypeBean> doorTypesEnum = enumBean.data.doorType;


        mPresenter.showOptionPicker(doorTypesEnum, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvAccountType.setText(doorTypesEnum.get(options1).displayName);
                finaceInfoVO.doorType = doorTypesEnum.get(options1).value;
                //开户人
                resetProduct();
                resetPackage();
                // Index 0 uses the order itself as the holder: memberName becomes the owner and
                // certNo becomes doorNo. Any other index clears the holder and loads a holder list
                // for that door type.
                if(options1 == 0 && loanOrderEntity!=null) {
                    tvAccountName.setText(loanOrderEntity.memberName);
                    finaceInfoVO.doorNo = loanOrderEntity.certNo;
                    finaceInfoVO.doorOwner = loanOrderEntity.memberName;
                } else {
                    resetAccount();
                    showLoading();

                    // On success this replaces doorTypes, the list that configAccount shows.
                    mPresenter.getDoorTypes(doorTypesEnum.get(options1).value
                            , new ICallBack<DoorTypeBean>() {
                                @Override
                                public void onSuccess(DoorTypeBean dataBean) {
                                    hideLoading();
                                    doorTypes = dataBean.data;
                                }

                                @Override
                                public void onFail(String msg) {
                                    hideLoading();
                                    Toasty.error(getContext(),msg);
                                }
                            });
                }

                //产品
                showLoading();

                // The order entity is passed along with the door type value. On success the result
                // replaces products, which enables the product picker.
                mPresenter.getProducts(doorTypesEnum.get(options1).value
                    ,loanOrderEntity
                    ,new ICallBack<ProductTypeBean>() {
                    @Override
                    public void onSuccess(ProductTypeBean dataBean) {
                        hideLoading();
                        products = dataBean.data;
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        Toasty.error(getContext(),msg);
                    }
                });
            }
        });
    }

    /**
     * Reset methods set fields to "" rather than null. The cleared labels make the matching check
     * in configNext fail until a new value is picked.
     */
    private void resetAccount() {
        tvAccountName.setText("");
        finaceInfoVO.doorNo = "";
        finaceInfoVO.doorOwner = "";
    }

    private void resetProduct() {
        tvProductName.setText("");
        finaceInfoVO.productNo = "";
        finaceInfoVO.productName = "";
        finaceInfoVO.productSnapNo = "";
    }

    private void resetPackage(){
        tvPackage.setText("");
        finaceInfoVO.packageNo = "";
        finaceInfoVO.packageName = "";
    }

    @Subscribe
    public void popFragment(CompleteMaterialSuccEvent event){
        finish();
    }
}
