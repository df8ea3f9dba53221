/*
 * Lists material types by docName using item_complete_material. The tip view is shown only when
 * isUpload is true and is GONE otherwise.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.MaterialTypeBean;

public class LoanOrderCompleteMaterialAdapter extends BaseQuickAdapter<MaterialTypeBean.DataBean, BaseViewHolder> {

    public LoanOrderCompleteMaterialAdapter() {
        super(R.layout.item_complete_material);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialTypeBean.DataBean item) {
        helper.setText(R.id.tv_material_name, item.docName);
        TextView tv_tip = helper.getView(R.id.tv_tip);
        tv_tip.setVisibility(item.isUpload ? View.VISIBLE : View.GONE);
    }
}
