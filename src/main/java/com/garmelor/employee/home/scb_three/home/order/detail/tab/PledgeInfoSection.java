/*
 * Reads a loan number from the section's arguments, asks PledgeInfoPresenter for the pledge
 * details and fills three text views and an image list from the reply. The presenter builds the
 * list and its adapter, and this section keeps that adapter so a tapped item can be handed back to
 * the presenter's preview. Loading is shown before the request and hidden in both the success and
 * the failure callback, and failures show the error message as a toast.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoAdapter;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.PledgeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 质押信息页
 * </pre>
 */

public class PledgeInfoSection extends BaseSection<PledgeInfoPresenter>
                implements IController.IView, BaseQuickAdapter.OnItemClickListener{

    private TextView tvPledgeNo;
    private TextView tvRegAgent;
    private TextView tvPerson;
    private PoundageInfoAdapter mAdapter;

    public PledgeInfoSection(Object host) {
        super(host);
    }

    @Override
    public PledgeInfoPresenter onCreatePresenter() {
        return new PledgeInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        String loadNo = getArguments().getString("loanNo");
        tvPledgeNo = findView(R.id.tv_pledge_no);
        tvRegAgent = findView(R.id.tv_reg_agent);
        tvPerson = findView(R.id.tv_person);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        // The adapter is built before the empty-loan-number return, so mAdapter is set even when
        // no request is sent. initEvents dereferences it.
        mAdapter = mPresenter.initRecyclerView(recyclerView);

        if (TextUtils.isEmpty(loadNo)){
            return;
        }
        
        showLoading();
        mPresenter.pledgeInfo(loadNo, new ICallBack<PledgeInfoBean>() {
            @Override
            public void onSuccess(PledgeInfoBean result) {
                hideLoading();
                reshow(result);
            }

            @Override
            public void onFail(String errMsg) {
                hideLoading();
                Toasty.error(getContext(), errMsg);
            }
        });
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which reshow fills with ImageItem
        // objects.
        mPresenter.preview(mAdapter.getItem(position));
    }

    /**
     * Stops quietly on a null bean or null data. The three text fields are set before the picture
     * check, so a reply with no pictures still shows its values while the list keeps whatever it
     * held. Each picture becomes an ImageItem carrying only attachUrl as webPath and the fixed
     * flag "11". For example, two pictures give a two-item list that replaces the adapter's data.
     */
    private void reshow(PledgeInfoBean bean){
        if (bean == null){
            return;
        }
        PledgeInfoBean.DataBean data = bean.data;
        if (data == null){
            return;
        }

        tvPledgeNo.setText(data.authCardNo);
        tvRegAgent.setText(data.registOrgan);
        tvPerson.setText(data.agent);

        List<PledgeInfoBean.DataBean.ListBean> pictures = data.list;
        if (pictures == null || pictures.size() == 0){
            return;
        }
        // The list is pre-sized to the picture count, since every picture yields exactly one item.
        List<ImageItem> imageItems = new ArrayList<>(pictures.size());
        ImageItem item;
        for (PledgeInfoBean.DataBean.ListBean picture : pictures){
            item = new ImageItem();
            item.webPath = picture.attachUrl;
            item.flag = "11";
            imageItems.add(item);
        }
        mAdapter.setNewData(imageItems);
    }
}
