/*
 * Presenter for the application display screen: it lays out the image grid and opens the preview.
 * initRecyclerView gives the RecyclerView a three-column grid with a 20dp white divider, creates a
 * CheckDebtApplyAdapter bound to it, and returns that adapter so the section can fill it. preview
 * starts PreviewActivity with the tapped ImageItem as the selectedPic extra. It starts the
 * activity through the view cast to BaseSection, so the view handed to the constructor must be a
 * BaseSection.
 */
package com.garmelor.componentdebt.debt_apply;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.preview.PreviewActivity;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.view.RecycleViewDivider;

public class CheckDebtApplyPresenter extends BasePresenter<IController.IView> {

    public CheckDebtApplyPresenter(IController.IView iView) {
        super(iView);
    }

    public CheckDebtApplyAdapter initRecyclerView(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerview.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 20.0F), Color.WHITE));
        final CheckDebtApplyAdapter adapter = new CheckDebtApplyAdapter(R.layout.item_check_debt_apply);
        adapter.bindToRecyclerView(recyclerview);
        adapter.openLoadAnimation();
        return adapter;
    }

    public void preview(ImageItem imageItem) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", imageItem);
        ((BaseSection) mView).startActivity(intent);
    }
}
