/*
 * Section of the application display screen. In initViews it sets the required-field labels, binds
 * the detail TextViews and gets the image grid's adapter from the presenter. initEvents then
 * registers the item-click listener and loads the grid's items. Tapping an item hands it to the
 * presenter's preview, which opens it in PreviewActivity. initViews must run before initEvents,
 * because the listener is set on the adapter created there.
 */
package com.garmelor.componentdebt.debt_apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.componentdebt.R;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IController.IView so it can be passed to CheckDebtApplyPresenter, whose preview casts
 * it back to BaseSection.
 */
public class CheckDebtApplySection extends BaseSection<CheckDebtApplyPresenter> implements IController.IView,
        BaseQuickAdapter.OnItemClickListener {


    private TextView tvApplyTime;
    private TextView tvCustomerName;
    private TextView tvMobile;
    private TextView tvDebtType;
    private TextView tvCompleteDate;
    private TextView tvApplyReason;
    private RecyclerView recyclerView;

    private CheckDebtApplyAdapter mAdapter;

    public CheckDebtApplySection(Object host) {
        super(host);
    }

    @Override
    public CheckDebtApplyPresenter onCreatePresenter() {
        return new CheckDebtApplyPresenter(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findView(R.id.tv_customer_name_tip)).setText(TextUtil.suffixStar("客户姓名"));
        ((TextView) findView(R.id.tv_mobile_tip)).setText(TextUtil.suffixStar("电话号码"));
        ((TextView) findView(R.id.tv_debt_type_tip)).setText(TextUtil.suffixStar("催收类型"));
        ((TextView) findView(R.id.tv_complete_date_tip)).setText(TextUtil.suffixStar("预计完成时间"));
        ((TextView) findView(R.id.tv_apply_reason_tip)).setText(TextUtil.suffixStar("申请理由"));
        ((TextView) findView(R.id.tv_add_tip)).setText("添加凭证");

        tvApplyTime = findView(R.id.tv_apply_time);
        tvCustomerName = findView(R.id.tv_customer_name);
        tvMobile = findView(R.id.tv_mobile);
        tvDebtType = findView(R.id.tv_debt_type);
        tvCompleteDate = findView(R.id.tv_complete_date);
        tvApplyReason = findView(R.id.tv_apply_reason);
        recyclerView = findView(R.id.recycler_view);

        mAdapter = mPresenter.initRecyclerView(recyclerView);
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(this);
        // todo 模拟数据
        List<ImageItem> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new ImageItem());
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is cast to ArrayList, so the list given to setNewData must be an
        // ArrayList, as the one built in initEvents is.
        ArrayList<ImageItem> data = (ArrayList<ImageItem>) mAdapter.getData();
        ImageItem item = data.get(position);
        // A null entry at the tapped position is ignored rather than previewed.
        if (item == null) return;
        // 跳转到预览界面
        mPresenter.preview(data.get(position));
    }
}
