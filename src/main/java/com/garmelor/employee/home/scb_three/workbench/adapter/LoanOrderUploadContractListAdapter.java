/*
 * Lists contract types by contractName, reusing the item_complete_material layout. The tip view is
 * visible only when isUpload is true and is GONE otherwise.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.ContractTypeBean;

public class LoanOrderUploadContractListAdapter extends BaseQuickAdapter<ContractTypeBean.DataBean, BaseViewHolder> {

    public LoanOrderUploadContractListAdapter() {
        super(R.layout.item_complete_material);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractTypeBean.DataBean item) {
        helper.setText(R.id.tv_material_name, item.contractName);
        TextView tv_tip = helper.getView(R.id.tv_tip);
        tv_tip.setVisibility(item.isUpload ? View.VISIBLE : View.GONE);
    }
}
