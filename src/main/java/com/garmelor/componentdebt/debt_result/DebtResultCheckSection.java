/*
 * Section that loads and shows one collection result. getDebtResultInfo puts auditNo into a
 * request map, shows loading and calls the presenter; the success and failure callbacks both hide
 * loading. On success, setConfig fills the submit time and type, then shows either the
 * car-collection block or the general block, then fills the attachment grid. Tapping an attachment
 * opens PreviewActivity with that image.
 */
package com.garmelor.componentdebt.debt_result;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.debt_apply.CheckDebtApplyAdapter;
import com.garmelor.componentdebt.preview.PreviewActivity;
import com.garmelor.model.debt.DebtResultInfoBean;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.util.DebtType;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebtResultCheckSection extends BaseSection<DebtResultCheckPresenter> implements DebtResultCheckView {

    private TextView tvSubmitTime, tvDebtType, tvDebtTime, tvDebtResult;
    private RecyclerView recyclerView;
    private LinearLayout llDebtCar, llDebtOther;
    private TextView tvCarTime, tvStorageAddr, tvStorageTime, tvHandover;

    /**
     * Created in configRecycleView only when the response has attachments; it stays null
     * otherwise.
     */
    private CheckDebtApplyAdapter mAdapter;

    public DebtResultCheckSection(Object host) {
        super(host);
    }

    @Override
    public DebtResultCheckPresenter onCreatePresenter() {
        return new DebtResultCheckPresenter(this);
    }

    /**
     * Each label text is passed through TextUtil.suffixStar. The value views are cached here for
     * setConfig to fill later.
     */
    @Override
    protected void initViews() {
        ((TextView)findView(R.id.tv_debt_type_tip)).setText(TextUtil.suffixStar("催收类型"));
        tvSubmitTime = findView(R.id.tv_submit_time);
        tvDebtType = findView(R.id.tv_debt_type);
        recyclerView = findView(R.id.recycler_view);
        ((TextView)findView(R.id.tv_debt_date_tip)).setText(TextUtil.suffixStar("催收时间"));
        ((TextView)findView(R.id.tv_debt_result_tip)).setText(TextUtil.suffixStar("催收结果"));


        llDebtOther = findView(R.id.ll_debt_other);
        tvDebtTime = findView(R.id.tv_debt_date);
        tvDebtResult = findView(R.id.tv_debt_result);

        ((TextView)findView(R.id.tv_debt_date_tip_car)).setText(TextUtil.suffixStar("收车时间"));
        ((TextView)findView(R.id.tv_addr_tip)).setText(TextUtil.suffixStar("存放地址"));
        ((TextView)findView(R.id.tv_storage_time_tip)).setText(TextUtil.suffixStar("入库时间"));
        ((TextView)findView(R.id.tv_handover_tip)).setText(TextUtil.suffixStar("接收人"));

        llDebtCar = findView(R.id.ll_debt_car);
        tvCarTime = findView(R.id.tv_debt_date_car);
        tvStorageAddr = findView(R.id.tv_addr);
        tvStorageTime = findView(R.id.tv_storage_time);
        tvHandover = findView(R.id.tv_handover);

    }

    /**
     * No listeners are set here; loading starts only when the host calls getDebtResultInfo.
     */
    @Override
    protected void initEvents() {

    }

    /**
     * 查看催收结果详情
     *
     * @param auditNo
     */

    public void getDebtResultInfo(String auditNo) {
        Map<String, String> map = new HashMap<>();
        map.put("auditNo", auditNo);
        // The loading shown here is hidden again in both callbacks.
        showLoading();
        mPresenter.getDebtResultInfo(map);
    }

    @Override
    public void getDebtResultInfoSucc(DebtResultInfoBean response) {
        hideLoading();
        // A null response or null data leaves every view as it was.
        if(response == null || response.getData() == null)
            return;

        setConfig(response);
    }

    @Override
    public void getDebtResultInfoFail(String msg) {
        hideLoading();
        // The failure message is shown as an info toast.
        Toasty.info(getContext(),msg) ;
    }

    private void setConfig( DebtResultInfoBean response){
        // Order of steps: common fields first, then the type-specific block, then attachments.
        DebtResultInfoBean.DataBean data = response.getData();
        configCommon(response,data);
        configOption(data);
        configRecycleView(response);
    }

    private void configCommon(DebtResultInfoBean response,DebtResultInfoBean.DataBean data){
        tvSubmitTime.setText(response.getData().getGmtCreate());
        tvDebtType.setText(DebtType.getDebtTypeName(data.getTaskType()));
    }

    private void configOption(DebtResultInfoBean.DataBean data){
        // Task type "3" shows the car fields (receive date, carport, import date, manager) and
        // hides the general block; any other type does the reverse. Both visibilities are set on
        // every call, so a later response switches the layout correctly.
        if("3".equals(data.getTaskType())){
            llDebtCar.setVisibility(View.VISIBLE);
            llDebtOther.setVisibility(View.GONE);

            tvCarTime.setText(data.getCarReceiveDate());
            tvStorageAddr.setText(data.getCarport());
            tvStorageTime.setText(data.getCarInportDate());
            tvHandover.setText(data.getCarManager());
        }else{
            llDebtOther.setVisibility(View.VISIBLE);
            llDebtCar.setVisibility(View.GONE);

            tvDebtTime.setText(data.getDealTime());
            tvDebtResult.setText(data.getDealInfo());
        }
    }

    private void configRecycleView(DebtResultInfoBean response){
        // A missing or empty attachment list returns before any adapter is created, leaving the
        // grid empty.
        if(response == null || response.getData() == null || response.getData().getAttList() == null || response.getData().getAttList().size() == 0)
            return ;

        // A fresh adapter is built on each call.
        mAdapter = mPresenter.initRecyclerView(recyclerView);

        List<ImageItem> list = new ArrayList<>();
        List<DebtResultInfoBean.DataBean.AttListBean> attList = response.getData().getAttList();
        for(int i = 0;i < attList.size(); i++){
            ImageItem item = new ImageItem();
            item.webPath = attList.get(i).getAttUrl();
            // Inserting at index 0 reverses the order: attachments A, B, C are shown as C, B, A.
            list.add(0,item);
        }
        mAdapter.setNewData(list);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same reversed list, so it matches the tapped cell.
                ArrayList<ImageItem> data = (ArrayList<ImageItem>) mAdapter.getData();
                ImageItem item = data.get(position);
                // A null item opens nothing.
                if (item == null)
                    return;
                Intent intent = new Intent(getContext(), PreviewActivity.class);
                // The tapped ImageItem is passed to PreviewActivity under the key selectedPic.
                intent.putExtra("selectedPic", item);
                startActivity(intent);
            }
        });
    }
}
