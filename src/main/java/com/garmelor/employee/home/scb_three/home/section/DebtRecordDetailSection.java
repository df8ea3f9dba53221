/*
 * Shows one collection record fetched by the number in the fragment argument "debtRecordNo".
 * initViews loads the cached "enum" relative list, finds the views, sets up the photo list through
 * the presenter and requests the record's details. On success reshow fills the fields, turns the
 * relation code into a display name and loads the photos. On failure an error toast is shown.
 * Tapping a photo hands its ImageItem to the presenter's preview.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.DebtRecordDetailPresenter;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.home.DebtRecordDetailEntity;
import com.garmelor.model.home.carbrand.EnumBean;

import java.util.ArrayList;
import java.util.List;

public class DebtRecordDetailSection extends BaseSection<DebtRecordDetailPresenter>
        implements IController.IView, BaseQuickAdapter.OnItemClickListener {

    private TextView tvSaveTime;    // 保存时间
    private TextView tvExeTime;     // 执行时间
    private TextView tvName;        // 姓名
    private TextView tvRelationship;    // 关系
    private TextView tvMobile;      // 联系方式
    private TextView tvDebtRecord;  // 催收记录
    private PoundageInfoAdapter mAdapter;

    private String debtRecordNo = "";
    /**
     * Taken from the cached "enum" object; null when that cache is absent, in which case the
     * relationship field is left blank.
     */
    private List<EnumBean.DataBean.RelativeBean> relatives;

    public DebtRecordDetailSection(Object rootView) {
        super(rootView);
    }

    @Override
    public DebtRecordDetailPresenter onCreatePresenter() {
        return new DebtRecordDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        EnumBean bean = (EnumBean) ACache.get(getContext()).getAsObject("enum");
        if (bean != null) {
            // When the cached object exists, its data field is read without a check.
            relatives = bean.data.relative;
        }
        debtRecordNo = getArguments().getString("debtRecordNo");
        tvSaveTime = findView(R.id.tv_save_time);
        tvExeTime = findView(R.id.tv_exe_time);
        tvName = findView(R.id.tv_name);
        tvRelationship = findView(R.id.tv_relationship);
        tvMobile = findView(R.id.tv_mobile);
        tvDebtRecord = findView(R.id.tv_debt_record);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        // The adapter is created before the early return so initEvents always has one, even when
        // no record number was passed.
        mAdapter = mPresenter.initRecyclerView(recyclerView);
        // Without a record number no request is made and all fields stay as laid out.
        if (TextUtils.isEmpty(debtRecordNo)) return;
        showLoading();
        mPresenter.debtRecordDetail(debtRecordNo, new ICallBack<DebtRecordDetailEntity>() {
            @Override
            public void onSuccess(DebtRecordDetailEntity bean) {
                hideLoading();
                reshow(bean);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                Toasty.error(getContext(), msg);
            }
        });
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPresenter.preview(mAdapter.getItem(position));
    }

    private void reshow(DebtRecordDetailEntity bean) {
        if (bean == null) return;
        DebtRecordDetailEntity.Data data = bean.data;
        if (data == null) return;
        // Non-empty times are expected to have at least 10 characters, and only the first 10 are
        // shown.
        tvSaveTime.setText(TextUtils.isEmpty(data.saveTime) ? "" : data.saveTime.substring(0, 10));
        tvExeTime.setText(TextUtils.isEmpty(data.remindExtTime) ? "" : data.remindExtTime.substring(0, 10));
        tvName.setText(data.name);
        if (relatives != null)
            for (EnumBean.DataBean.RelativeBean relative :
                    relatives) {
                // The first relative whose value equals the record's relation supplies the label;
                // if none match, the relationship text is left unchanged.
                if (relative.value.equals(data.relation)) {
                    tvRelationship.setText(relative.displayName);
                    break;
                }
            }
        tvMobile.setText(data.mobile);
        tvDebtRecord.setText(data.resultInstruction);
        List<String> urls = data.urls;
        // With no photo URLs the method returns here, after the text fields are set, and the photo
        // list keeps its current data.
        if (urls == null || urls.size() == 0) return;
        List<ImageItem> items = new ArrayList<>(urls.size());
        for (String url :
                urls) {
            ImageItem it = new ImageItem();
            it.webPath = url;
            // Photos get the same flag "11" that the completed-task screen uses for its voucher
            // images.
            it.flag = "11";
            items.add(it);
        }
        mAdapter.setNewData(items);
    }
}
