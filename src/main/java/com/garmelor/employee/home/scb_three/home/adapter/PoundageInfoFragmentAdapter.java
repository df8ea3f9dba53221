/*
 * Lists fee payment records, each with payment details and a nested three-column grid of voucher
 * images. For each row, convert fills the text fields, builds a new PoundageInfoAdapter on the
 * row's inner RecyclerView through initRecyclerView, and maps the row's attachments to image
 * items. A tap on an image is forwarded to the listener set through
 * setPoundageInfoFragmentOnItenClickListener, together with the inner adapter, so the host can
 * open that image list.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.PoundageInfoFragmentBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PoundageInfoFragmentAdapter extends BaseQuickAdapter<PoundageInfoFragmentBean.DataBean, BaseViewHolder> {

    /**
     * May stay null. Image taps are then ignored.
     */
    public PoundageInfoFragmentOnItenClickListener listener;

    public void setPoundageInfoFragmentOnItenClickListener(PoundageInfoFragmentOnItenClickListener listener) {
        this.listener = listener;
    }

    public PoundageInfoFragmentAdapter() {
        super(R.layout.item_fragment_poundage_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoundageInfoFragmentBean.DataBean item) {
        helper.setText(R.id.tv_payout_time,item.getGmtCreate());
        helper.setText(R.id.tv_payout_corp,item.getPaymentCorp());
        helper.setText(R.id.tv_payout_account,item.getPaymentAcct());
        helper.setText(R.id.tv_payout_bank,item.getPaymentBank());
        PoundageInfoAdapter adapter = initRecyclerView((RecyclerView) helper.getView(R.id.recycler_view));
        // Each attachment of the voucher is one tile of the grid.
        List<ImageItem> images = new ArrayList<>();
        // A row with no attachment list gets an empty grid instead of keeping the images of a
        // recycled row.
        if (item.getList() != null) {
            for (PoundageInfoFragmentBean.DataBean.ListBean attachment : item.getList()) {
                ImageItem image = new ImageItem();
                // Only webPath is set, so PoundageInfoAdapter loads every image from its URL.
                image.webPath = attachment.getAttachUrl();
                images.add(image);
            }
        }
        adapter.setNewData(images);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read at tap time, so setting it after binding still works.
                if (listener != null) {
                    // The adapter passed in is the inner grid's adapter, so the cast holds and the
                    // position indexes that grid's images.
                    PoundageInfoFragmentAdapter.this.listener.onPoundageInfoItemClick((PoundageInfoAdapter) adapter, view, position);
                }
            }
        });
    }

    /**
     * Runs on every bind. The row's RecyclerView gets a new grid layout manager and a new adapter
     * each time, and the returned adapter then receives the row's data.
     */
    public PoundageInfoAdapter initRecyclerView(RecyclerView recyclerView) {
        //设置网格布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(BaseApp.getContext(), 3));
        //添加分割线
        if (recyclerView.getItemDecorationCount() == 0) {
            // The count check adds the 20dp white divider only once. A recycled view bound again
            // would otherwise stack dividers and widen the gaps.
            recyclerView.addItemDecoration(new RecycleViewDivider(BaseApp.getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(BaseApp.getContext(), 20), Color.WHITE));
        }
        //创建adapter
        PoundageInfoAdapter mAdapter = new PoundageInfoAdapter(R.layout.item_apply_debt);
        //给RecyclerView设置adapter
        mAdapter.bindToRecyclerView(recyclerView);
        return mAdapter;
    }

    /**
     * Gets the inner adapter, the tapped view and the position inside that row's image grid.
     */
    public interface PoundageInfoFragmentOnItenClickListener{
        void onPoundageInfoItemClick(PoundageInfoAdapter adapter, View view, int position);
    }

}
