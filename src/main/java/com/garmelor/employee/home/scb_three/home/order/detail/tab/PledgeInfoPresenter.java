/*
 * Backs the pledge tab. It sends the pledge-info request for a loan, sets up a three-column image
 * grid with a PoundageInfoAdapter, and opens PreviewActivity for a chosen image. The section calls
 * initRecyclerView once to get the adapter, calls pledgeInfo to load data, and calls preview when
 * an image is picked.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.PledgeInfoBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.Map;

public class PledgeInfoPresenter extends BasePresenter<IController.IView> {

    public PledgeInfoPresenter(IController.IView iView) {
        super(iView);
    }

    public void pledgeInfo(String loanNo, ICallBack<PledgeInfoBean> iCallBack) {
        Map<String, String> params = new HashMap<>();
        // An empty loanNo is not sent, so the request goes out with an empty map.
        if (!TextUtils.isEmpty(loanNo)) {
            params.put("loanNo", loanNo);
        }
        addDisposable(RetrofitUtil
                        .create(Api.class)
                        .pledgeInfo(params)
                , iCallBack);
    }


    public PoundageInfoAdapter initRecyclerView(RecyclerView recyclerView) {
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Adds a white 20dp divider, with dp converted to pixels for the current screen density
        // through DensityUtil.dp2px.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 20), Color.WHITE));
        PoundageInfoAdapter adapter =new PoundageInfoAdapter(R.layout.item_apply_debt);
        // bindToRecyclerView attaches the adapter to the list, so the caller only needs to keep
        // the returned adapter and set its data.
        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    /**
     * 去预览
     */
    public void preview(ImageItem imageItem) {
        // The chosen image is passed under "selectedPic", and the activity is started through the
        // view, which is cast to BaseSection.
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic",imageItem);
        ((BaseSection)mView).startActivity(intent);
    }
}
