/*
 * Fills in and submits a warrant upload form for a loan order. initViews reads cached dictionary
 * data, the address lists and the order passed in the intent, then reshow copies the order into
 * uploadAuthVO and locks the fields that already hold values. Pickers opened from onClick write
 * straight into uploadAuthVO, while typed fields are read only in submit. Chosen images become
 * tiles at the front of the grid and are uploaded through the presenter. Their returned references
 * are kept in auths in the same front-first order, and a deletion removes the same index from
 * both. submit validates every field and the attachments, joins the references and posts
 * completion events on success.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteAuthSuccEvent;
import com.garmelor.employee.home.common.model.UpdateRedNumBean;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderUploadAuthorityPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderUploadAuthorityView;
import com.garmelor.model.UserInfoEntity;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.UploadAuthVO;
import com.garmelor.model.home.carbrand.AddrBean;
import com.garmelor.model.home.carbrand.EnumBean;
import com.garmelor.model.util.AddrUtil;
import com.garmelor.model.util.BusinessUtil;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LoanOrderUploadAuthoritySection extends BaseSection<LoanOrderUploadAuthorityPresenter> implements LoanOrderUploadAuthorityView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private LinearLayout llRegCity;
    private TextView tvRegCity;
    private LinearLayout llRegTime;
    private TextView tvRegTimeTip;
    private TextView tvRegTime;
    private TextView tvArea;
    private EditText etPlate;
    private EditText etCarVin;
    private EditText etCarEngine;
    private LinearLayout llCarColor;
    private TextView tvCarColor;
    private EditText etAuthorityNo;
    private EditText etRegAgent;
    private TextView tvDealTime;
    private TextView tvPerson;
    private RecyclerView recyclerView;
    private TextView tvConfirm;

    private LoanOrderEntity loanOrderEntity;

    private LoanOrderAddMaterialAdapter mAdapter;
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1020; //选择图片
    /**
     * Tile limit passed to every presenter grid call: picking, tile updates and deletions.
     */
    private static final int MAX_SELECT_COUNT = 9;

    /**
     * cityList runs in parallel with provinceList: cityList.get(i) holds the cities of
     * provinceList.get(i), and the region picker relies on this.
     */
    private List<AddrBean> provinceList; //省份集合
    private List<List<AddrBean>> cityList; //城市集合
    private List<EnumBean.DataBean.ColorBean> colors; //车辆颜色
    /**
     * References returned for uploaded images, newest round first; submit requires at least one
     * and joins them with commas.
     */
    private List<String> auths = new ArrayList<>(); //已上传附件集合
    /**
     * Number of tiles added in front by the latest picker round, still waiting for their URLs.
     */
    private int mPendingCount;

    /**
     * Request body built up in three places: reshow copies the order into it, the pickers set
     * codes and times, and submit adds the typed fields.
     */
    private UploadAuthVO uploadAuthVO = new UploadAuthVO(); //提交POJO
    private UserInfoEntity.UserData userData; //经销商信息
    private EnumBean enumBean; //基础字典数据

    public LoanOrderUploadAuthoritySection(Object arg) {
        super(arg);
    }

    @Override
    public LoanOrderUploadAuthorityPresenter onCreatePresenter() {
        return new LoanOrderUploadAuthorityPresenter(this);
    }

    /**
     * One-character plate prefixes offered by the tvArea picker; submit puts the chosen one in
     * front of the typed plate.
     */
    private String[] provinces = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};

    protected void initViews() {
        // Dictionary data comes from the cache under the key "enum"; when it is absent, colors
        // stays null and the colour picker refuses to open.
        enumBean = (EnumBean) ACache.get(getContext()).getAsObject("enum");
        if(enumBean != null) {
            colors = enumBean.data.color;
        }

        provinceList = AddrUtil.getProvinces();
        cityList = AddrUtil.getCities();
        // Order passed by the caller as "order_bean"; it may be null, in which case reshow fills
        // in only the deal time and the operator.
        loanOrderEntity = (LoanOrderEntity) getIntent().getSerializableExtra("order_bean");

        userData = BusinessUtil.getLoginData(getContext());
        llRegCity = findView(R.id.ll_reg_city);
        tvRegCity = findView(R.id.tv_reg_city);
        llRegTime = findView(R.id.ll_reg_time);
        tvRegTimeTip = findView(R.id.tv_reg_time_tip);
        tvRegTime = findView(R.id.tv_reg_time);
        tvArea = findView(R.id.tv_area);
        etPlate = findView(R.id.et_plate);
        etCarVin = findView(R.id.et_car_vin);
        etCarEngine = findView(R.id.et_car_engine);
        llCarColor = findView(R.id.ll_car_color);
        tvCarColor = findView(R.id.tv_car_color);
        etAuthorityNo = findView(R.id.et_authority_no);
        etRegAgent = findView(R.id.et_reg_agent);
        tvDealTime = findView(R.id.tv_deal_time);
        tvPerson = findView(R.id.tv_person);
        recyclerView = findView(R.id.recycler_view);
        tvConfirm = findView(R.id.btn_confirm);
        // The presenter builds the grid and returns its adapter, which initEvents and every tile
        // call then use.
        mAdapter = mPresenter.initRecyclerView(recyclerView);
        reshow();
    }

    private void reshow() {
        //当前时间
        tvDealTime.setText(DateUtil.getNowTime());
        // The deal time is set to now, both on screen and in the request, whether or not there is
        // an order.
        uploadAuthVO.dealTime = DateUtil.getNowTime();
        if(loanOrderEntity != null){
            // copy must run before setEnable, because setEnable decides each field's lock from the
            // values copied into uploadAuthVO.
            mPresenter.copy(loanOrderEntity, uploadAuthVO);
            setEnable();

            tvRegCity.setText(String.format("%s%s", loanOrderEntity.provinceName, loanOrderEntity.cityName));
            //车辆类型 1 提车时间 2 上牌时间
            if("1".equals(loanOrderEntity.carType)){
                tvRegTimeTip.setText("提车时间");
                tvRegTime.setText(loanOrderEntity.takeCarTime);
            }
            if("2".equals(loanOrderEntity.carType)){
                tvRegTimeTip.setText("上牌时间");
                tvRegTime.setText(loanOrderEntity.carCardsTime);
            }
            // A stored plate is split into its first character for the prefix label and the rest
            // for the editable part, e.g. "京A12345" gives "京" and "A12345"; submit joins them
            // back.
            if(!TextUtils.isEmpty(loanOrderEntity.carPlateNo)){
                etPlate.setText(loanOrderEntity.carPlateNo.substring(1));
                tvArea.setText(loanOrderEntity.carPlateNo.substring(0, 1));
            }
            etCarVin.setText(loanOrderEntity.carFrameNo);
            etCarEngine.setText(loanOrderEntity.carEngineNo);
            // Colour codes are mapped to display names by value; with no match the label is left
            // unchanged.
            if(colors != null){
                for (EnumBean.DataBean.ColorBean color : colors) {
                    if(color.value.equals(loanOrderEntity.carColor)) {
                        tvCarColor.setText(color.displayName);
                        break;
                    }
                }
            }
        }
        // With no logged-in user data the operator label stays empty; a user without a name gets
        // the fixed operator text after the merchant name.
        if(userData == null) return;
        if(TextUtils.isEmpty(userData.name)) {
            tvPerson.setText(String.format("%s - 操作员", userData.merchantName));
        }else {
            tvPerson.setText(String.format("%s - %s", userData.merchantName, userData.name));
        }
    }

    /**
     * 设置首次添加什么字段可添加, 其他都不可添加
     */
    private void setEnable(){
        // setEnable is called only from reshow after its null check, so loanOrderEntity is
        // non-null here; each control stays editable only while its value is empty, and the region
        // stays editable while the province or city name is missing.
        llRegCity.setEnabled(loanOrderEntity == null || TextUtils.isEmpty(loanOrderEntity.provinceName) || TextUtils.isEmpty(loanOrderEntity.cityName));
        // For car type "1" the lock follows takeCarTime; for any other type it follows
        // carCardsTime.
        llRegTime.setEnabled(TextUtils.isEmpty("1".equals(loanOrderEntity.carType) ? uploadAuthVO.takeCarTime : uploadAuthVO.carCardsTime));
        tvArea.setEnabled(TextUtils.isEmpty(uploadAuthVO.carPlateNo));
        etPlate.setEnabled(TextUtils.isEmpty(uploadAuthVO.carPlateNo));
        etCarVin.setEnabled(TextUtils.isEmpty(uploadAuthVO.carFrameNo));
        etCarEngine.setEnabled(TextUtils.isEmpty(uploadAuthVO.carEngineNo));
        llCarColor.setEnabled(TextUtils.isEmpty(uploadAuthVO.carColor));
    }

    protected void initEvents() {
        llRegCity.setOnClickListener(this);
        llRegTime.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        llCarColor.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<com.garmelor.model.debt.ImageItem> data = (ArrayList< com.garmelor.model.debt.ImageItem>)mAdapter.getData();
        // A tile whose flag is "00" opens the picker; any other tile is previewed.
        if ("00".equals(data.get(position).flag)) {
            //跳转图片选择Activity
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
        } else {
            mPresenter.preview(data.get(position));
        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The presenter removes the tile; the reference at the same index is removed only if one
        // exists, e.g. with 2 references a delete at position 2 changes only the grid.
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
        if(auths.size() >= position + 1) {
            auths.remove(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK){
            //图片选择结果
            List<String> pathList = Matisse.obtainPathResult(data);
            mPresenter.updateUi(mAdapter, pathList, MAX_SELECT_COUNT);
            // Set before the upload starts because uploadFileFail reads it to know how many front
            // tiles to strip.
            mPendingCount = pathList.size();
            showLoading();
            mPresenter.uploadFiles(pathList);
        }
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(v);
        if(v == llRegCity){
            if(!TextUtil.check(provinceList, "地址错误,请联系客服")) return;
            if(!TextUtil.check(cityList, "地址错误,请联系客服")) return;
            mPresenter.showOptionPicker(provinceList, cityList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 picks the province and also indexes cityList, and option2 picks the
                    // city within it; both the codes and the names go into the request.
                    tvRegCity.setText(String.format("%s%s", provinceList.get(options1).addrName, cityList.get(options1).get(option2).addrName));
                    uploadAuthVO.provinceCode = provinceList.get(options1).addrCode;
                    uploadAuthVO.provinceName = provinceList.get(options1).addrName;
                    uploadAuthVO.cityCode = cityList.get(options1).get(option2).addrCode;
                    uploadAuthVO.cityName = cityList.get(options1).get(option2).addrName;
                }
            });
        }else if(v == llRegTime){
            mPresenter.showTimePicker(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked date is saved to takeCarTime for car type "1" or to carCardsTime
                    // for type "2". Without an order, only the label is updated.
                    tvRegTime.setText(DateUtil.getDateSimple(date.getTime()));
                    if (loanOrderEntity == null) return;
                    //车辆类型 1 提车时间 2 上牌时间
                    if ("1".equals(loanOrderEntity.carType)) {
                        uploadAuthVO.takeCarTime = DateUtil.getDateSimple(date.getTime());
                    }
                    if ("2".equals(loanOrderEntity.carType)) {
                        uploadAuthVO.carCardsTime = DateUtil.getDateSimple(date.getTime());
                    }
                }
            });
        }else if(v == tvArea){
            mPresenter.showOptionPicker(Arrays.asList(provinces), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Only the label changes here; submit reads the prefix back from tvArea.
                    tvArea.setText(provinces[options1]);
                }
            });
        }else if(v == llCarColor){
            // Stops the picker from opening when no colour dictionary was cached.
            if(!TextUtil.check(colors, "未获取到车辆颜色, 请关闭App重试")) return;
            mPresenter.showOptionPicker(colors, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvCarColor.setText(colors.get(options1).displayName);
                    uploadAuthVO.carColor = colors.get(options1).value;
                }
            });
        }else if(v == tvConfirm){
            submit();
        }
    }

    private void submit() {
        // Fields are checked in screen order, and the first failing one stops the submission, with
        // its hint passed as the message.
        if(!TextUtil.check(tvRegCity, tvRegCity.getHint().toString())) return;
        if(!TextUtil.check(tvRegTime, tvRegTime.getHint().toString())) return;
        if(!TextUtil.check(etPlate, etPlate.getHint().toString())) return;
        if(!TextUtil.check(etCarVin, etCarVin.getHint().toString())) return;
        if(!TextUtil.check(etCarEngine, etCarEngine.getHint().toString())) return;
        if(!TextUtil.check(tvCarColor, tvCarColor.getHint().toString())) return;
        if(!TextUtil.check(etAuthorityNo, etAuthorityNo.getHint().toString())) return;
        if(!TextUtil.check(etRegAgent, etRegAgent.getHint().toString())) return;
        if(!TextUtil.check(tvDealTime, tvDealTime.getHint().toString())) return;
        if(!TextUtil.check(tvPerson, tvPerson.getHint().toString())) return;
        if(!TextUtil.check(auths, "请上传权证附件")) return;

        // The plate is the prefix label followed by the trimmed typed text.
        uploadAuthVO.carPlateNo = tvArea.getText().toString().concat(
                etPlate.getText().toString().trim()
        );
        uploadAuthVO.carEngineNo = etCarEngine.getText().toString().trim();
        uploadAuthVO.carFrameNo = etCarVin.getText().toString().trim();
        uploadAuthVO.authCardNo = etAuthorityNo.getText().toString().trim();
        uploadAuthVO.registOrgan = etRegAgent.getText().toString().trim();
        uploadAuthVO.agent = tvPerson.getText().toString().trim();

        // Each reference is prefixed with a comma and the first comma is then removed, e.g.
        // ["a","b"] becomes ",a,b" and then "a,b".
        StringBuilder imgs = new StringBuilder();
        for(String img : auths){
            imgs.append(",");
            imgs.append(img);
        }
        imgs.deleteCharAt(0);
        uploadAuthVO.images = imgs.toString();

        showLoading();
        mPresenter.submitAuth(uploadAuthVO, new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                hideLoading();
                // Posts an UpdateRedNumBean with key 6 set to false, then a completion event that
                // carries the loan number when there is an order, and then closes the screen.
                SparseBooleanArray booleanArray = new SparseBooleanArray();
                booleanArray.put(6, false);
                UpdateRedNumBean updateRedNumBean = new UpdateRedNumBean(booleanArray);
                RxBus.get().post(updateRedNumBean );

                CompleteAuthSuccEvent completeAuthSuccEvent = new CompleteAuthSuccEvent();
                if(loanOrderEntity != null) {
                    completeAuthSuccEvent.loanNo = loanOrderEntity.loanNo;
                }
                RxBus.get().post(completeAuthSuccEvent);
                finish();
            }

            @Override
            public void onFail(String error) {
                // On failure the form stays open with its values, so it can be submitted again.
                hideLoading();
                Toasty.error(getContext(), error);
            }
        });
    }

    @Override
    public void uploadFileSucc(FileBean fileBean) {
        // Ends the loading indicator that onActivityResult started; uploadFileFail ends it on the
        // failure path.
        hideLoading();
        // Every returned reference goes in front, like its tile, keeping the order the server gave.
        auths.addAll(0, fileBean.getData());
    }

    @Override
    public void uploadFileFail(String error) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // Always removes index 0, because each round's tiles sit at the front and shift down
            // after each removal; e.g. 3 pending tiles take three removals at index 0.
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.error(getContext(), error);
    }
}
