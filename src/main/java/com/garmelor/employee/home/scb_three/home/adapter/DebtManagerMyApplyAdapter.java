/*
 * Binds each MyDebtApplyBean into an item_debt_manager_my_apply row with applicant, loan and
 * approval text. When the bean has a url list, the row also gets a three-column grid of attached
 * images. The tab value stored by onTabSelect decides whether the download button and the
 * approval-result block show; convert reads it on every bind, so a new tab takes effect only on
 * rows bound after the call. Tapping an image opens PreviewActivity through the BaseListView given
 * to the constructor. Taps on tv_download go to the adapter's child-click listener.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtManagerMyApplySection;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.MyDebtApplyBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 债管我的申请 adapter
 */
public class DebtManagerMyApplyAdapter extends BaseQuickAdapter<MyDebtApplyBean, BaseViewHolder> {

    /**
     * Used only to start PreviewActivity; it is cast to DebtManagerMyApplySection at tap time, so
     * the view passed in must be of that type.
     */
    private BaseListView mView;

    /**
     * Starts with no rows; data arrives later through the adapter's data-setting methods.
     */
    public DebtManagerMyApplyAdapter(BaseListView v) {
        super(R.layout.item_debt_manager_my_apply, null);
        mView = v;
    }

    /**
     * Defaults to 2, which shows both the download button and the audit block; 1 hides both; any
     * other value hides download but shows the audit block.
     */
    private int tabType = 2;

    @Override
    protected void convert(BaseViewHolder helper, MyDebtApplyBean item) {
        // Each bind below appends a new item decoration to the inner RecyclerView. Keeping holders
        // out of the recycle pool means no holder is bound twice, so dividers do not stack up on
        // one list.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_name, item.memberName);
        helper.setText(R.id.tv_status, item.loanStatusName);
        helper.setText(R.id.tv_mobile, item.memberMobile);
        helper.setText(R.id.tv_loan_no, item.loanNo);
        helper.setText(R.id.tv_product, item.productName);
        helper.setText(R.id.tv_apply_time, item.applyTime);
        helper.setText(R.id.tv_apply_type, item.remindTypeName);
        helper.setText(R.id.tv_apply_reason, item.applyReason);

        // Only results "1" and "2" write tv_audit_result; any other value leaves the layout's own
        // text there.
        if ("1".equals(item.approvalResult))
            helper.setText(R.id.tv_audit_result, "同意");
        if ("2".equals(item.approvalResult))
            helper.setText(R.id.tv_audit_result, "拒绝");

        helper.setText(R.id.tv_audit_reason, item.remark);
        helper.addOnClickListener(R.id.tv_download);

        View viewDown = helper.getView(R.id.tv_download);
        View viewAudit = helper.getView(R.id.ll_audit_result);

        // Example: with tabType 3, download is hidden and the audit result still shows.
        viewDown.setVisibility(tabType == 2 ? View.VISIBLE : View.GONE);   //待审批则隐藏下载按钮
        viewAudit.setVisibility(tabType == 1 ? View.GONE : View.VISIBLE);   //待审批则隐藏审批结果

        // A null or empty url list skips the image grid entirely.
        if (item.list != null && item.list.size() > 0) {
            RecyclerView rv = helper.getView(R.id.recycler_view);
            GridLayoutManager layoutManager = new GridLayoutManager(BaseApp.getContext(), 3);
            rv.setLayoutManager(layoutManager);
            //动态增加间隔线
            rv.addItemDecoration(new RecycleViewDivider(BaseApp.getContext(), GridLayoutManager.VERTICAL, DensityUtil.dp2px(BaseApp.getContext(), 20), Color.WHITE));

            // A fresh inner adapter per bind; each url becomes an ImageItem with that webPath and
            // flag "11".
            PoundageInfoAdapter mAdapter = new PoundageInfoAdapter(R.layout.item_apply_debt);
            mAdapter.bindToRecyclerView(rv);
            List<ImageItem> imgs = new ArrayList<>();

            for (String url : item.list) {
                ImageItem img = new ImageItem();
                img.webPath = url;
                img.flag = "11";
                imgs.add(img);
            }
            mAdapter.setNewData(imgs);

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(BaseApp.getContext(), PreviewActivity.class);
                    // The tapped ImageItem travels as a Parcelable extra; with a null mView the
                    // tap does nothing.
                    intent.putExtra("selectedPic", (Parcelable) mAdapter.getItem(position));
                    if (mView != null)
                        ((DebtManagerMyApplySection) mView).startActivity(intent);
                }
            });
        }
    }


    /**
     * 选中某个标签
     */
    public void onTabSelect(int tabType) {
        this.tabType = tabType;
    }


}
