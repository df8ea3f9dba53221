/*
 * Shows one tile per loan-menu entry. The tile title is mapped from the stage code, and a count
 * badge is visible only when the count is positive.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.OrderNumBean;

import java.util.List;

public class LoanOrderAdapter extends BaseQuickAdapter<OrderNumBean.DataBean, BaseViewHolder> {
    //带参数的构造函数

    public LoanOrderAdapter(int layoutResId,@Nullable List<OrderNumBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderNumBean.DataBean item) {
        String viewName = "";
        // loanMenuCode must be non-null, because a switch on a null String throws
        // NullPointerException. Unknown codes fall to default and leave the title empty.
        switch (item.loanMenuCode) {
            case "1":
                viewName = "待接单";
                break;
            case "5":
                viewName = "已接单";
                break;
            case "30":
                viewName = "待绑卡";
                break;
            case "32":
                // The \n splits this title over two lines inside the tile.
                viewName = "待上传\n合格证";
                break;
            case "40":
                viewName = "待签约";
                break;
            case "45":
                viewName = "待GPS派单";
                break;
            case "50":
                viewName = "待缴手续费";
                break;
            case "55":
                viewName = "待抵押";
                break;
            case "70":
                viewName = "待放款";
                break;
            case "75":
                viewName = "已放款";
                break;

            default:
                break;
        }
        helper.setText(R.id.tv_title,viewName);

        // A zero or negative count hides the badge with INVISIBLE, which keeps its space in the
        // layout. The number text is still set below.
        if(item.countNum<=0){
            helper.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
        }
        //获取角标

        helper.setText(R.id.tv_num,item.countNum+"");

    }


}
