/*
 * Supports a finished debt-record screen: it sets up a three-column image grid backed by a
 * PoundageInfoAdapter and opens PreviewActivity for a tapped image.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoAdapter;
import com.garmelor.employee.home.scb_three.home.view.DebtRecordCompletedView;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.debt.ImageItem;

public class DebtRecordCompletedPresenter extends BasePresenter<DebtRecordCompletedView> {
    public DebtRecordCompletedPresenter(DebtRecordCompletedView mView) {
        super(mView);
    }

    public PoundageInfoAdapter initRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 3);
        recyclerView.setLayoutManager(manager);
        // Rows use the item_apply_debt layout. The adapter is bound here, so the caller only has
        // to give data to the returned instance.
        PoundageInfoAdapter adapter = new PoundageInfoAdapter(R.layout.item_apply_debt);

        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    public void preview(ImageItem item) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        // The image goes under the "selectedPic" extra, and the view must be a BaseSection or the
        // cast below throws ClassCastException.
        intent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(intent);
    }
}
