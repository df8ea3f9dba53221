/*
 * Backs a compensation order detail screen: it sets up an image grid and a customer list, cancels
 * the order, opens an image preview and turns a status code into display text. Cancellation
 * reports to the view only while it is attached, but the status mapping calls the view's setStatus
 * directly. preview casts mView to BaseSection to start the activity, so it needs the view to be
 * one.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.employee.home.scb_three.home.adapter.ChooseImageAdapter;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentManagerDetailAdapter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentManagerDetailView;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;

public class LoanAgentManagerDetailPresenter extends BasePresenter<LoanAgentManagerDetailView> {

    public LoanAgentManagerDetailPresenter(LoanAgentManagerDetailView view) {
        super(view);
    }

    public ChooseImageAdapter initImageAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Vertical and horizontal dividers of 10 dp in color_f7f7f7 put gaps between images in
        // both directions.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 10), getContext().getResources().getColor(R.color.color_f7f7f7)));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(getContext(), 10), getContext().getResources().getColor(R.color.color_f7f7f7)));
        ChooseImageAdapter mAdapter = new ChooseImageAdapter(R.layout.item_agent_manager_detail_img);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.openLoadAnimation();
        return mAdapter;
    }

    public LoanAgentManagerDetailAdapter initCustomerAdapter(RecyclerView recyclerView) {
        // The customer list starts empty, so rows appear only after data is given to the returned
        // adapter.
        ArrayList<ItemLoanAgentSelector> list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 10), Color.WHITE));
        LoanAgentManagerDetailAdapter mAdapter = new LoanAgentManagerDetailAdapter(list);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.openLoadAnimation();
        return mAdapter;
    }

    /**
     * The cancellation request carries the order id and target status. Success and failure go to
     * the view's cancel callbacks only while it is attached.
     */
    public void loanOrderCancle(String compensationId, String compensationStatus) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("compensationId", compensationId);
        paramMap.put("compensationStatus", compensationStatus);

        addDisposable(RetrofitUtil.create(Api.class)
                .loanOrderCancle(paramMap), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if(isViewAttach()){
                    mView.onRequestOrderCancleSuccess(baseBean);
                }
            }

            @Override
            public void onFail(String throwable) {
                if(isViewAttach()){
                    mView.onRequestOrderCancleFail(throwable);
                }
            }
        });
    }

    public void preview(ImageItem imageItem) {
        // The chosen image goes to the preview screen as the extra "selectedPic". The cast below
        // throws ClassCastException if the view is not a BaseSection.
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", imageItem);
        ((BaseSection) mView).startActivity(intent);
    }

    //   获取状态
    public void getCompensationStatus(String status) {
        // Switching on a null status throws NullPointerException. "1" shows plain text, while "2"
        // and "3" show text colored by setStatusColorText. Any other code leaves the view's status
        // untouched.
        switch (status) {
            case"1":
                mView.setStatus("1", "待审核");
                break;
            case"2":
                mView.setStatus("2",setStatusColorText("审核已通过",R.color.color_4D99E7));
                break;
            case"3":
                mView.setStatus("3",setStatusColorText("审核未通过",R.color.color_E74D4D));
                break;
            default:
                break;
        }
    }

    /**
     * The parameter named color is the status text placed into the string_approve_status format,
     * and mtyle is the color resource applied to it.
     */
    private CharSequence setStatusColorText(String color,int mtyle) {
        String format = String.format(getContext().getResources().getString(R.string.string_approve_status), color);
        SpannableString styledText = new SpannableString(format);
        // Coloring runs from index 5 to the end, so the first five characters of the formatted
        // string keep their default color. A formatted string shorter than five characters makes
        // setSpan throw. The color is read through EmployeeApp's context, not the presenter's.
        styledText.setSpan(new ForegroundColorSpan(EmployeeApp.getContext().getResources().getColor(mtyle)), 5, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }
}
