/*
 * Builds the customer detail grid and opens a web page for a tapped cell. getModels pairs the
 * images and titles arrays by index into models, and initRecyclerView lays them out in a
 * four-column grid. goWebView maps the same index to a route under the stored base URL and
 * launches CustomerWebActivity with the title and URL as extras.
 */
package com.garmelor.componentdebt.customer_detail;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.sp.PermanentInfoSP;
import com.garmelor.componentdebt.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailPresenter extends BasePresenter<IController.IView> {

    /**
     * Parallel to titles: entry i of each array describes grid position i, and goWebView relies on
     * the same order, so both arrays must keep equal length and matching order.
     */
    private int[] images = new int[]{R.mipmap.ic_collection_info, R.mipmap.ic_basic_info, R.mipmap.ic_finance_info,
                                R.mipmap.ic_vehicle_info, R.mipmap.ic_overdue_info, R.mipmap.ic_material_info};

    //图片的title数据
    private int[] titles = new int[]{R.string.customer_detail_collection_info, R.string.customer_detail_basic_info,
            R.string.customer_detail_finance_info, R.string.customer_detail_vehicle_info, R.string.customer_detail_overdue_info,
            R.string.customer_detail_material_info};

    public CustomerDetailPresenter(IController.IView iView) {
        super(iView);
    }

    public CustomerDetailAdapter initRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);

        CustomerDetailAdapter adapter = new CustomerDetailAdapter(R.layout.item_customer_detail, getModels());
        adapter.bindToRecyclerView(recyclerView);
        adapter.openLoadAnimation();
        return adapter;
    }

    /**
     * Positions 0 to 5 each choose one route; any other position, negative included, leaves url
     * empty and ends in IllegalArgumentException before titles is indexed. For example, position 3
     * yields the base URL followed by "/#/customer/carInfo?id=" and the id.
     */
    public void goWebView(int position) {
        Intent intent = new Intent(getContext(), CustomerWebActivity.class);
        String url = "";
        if (position == 0) {
            url = PermanentInfoSP.baseUrl.getValue().concat("/#/customer/collectionInfo?id=").concat("2342412");
        } else if (position == 1) {
            url = PermanentInfoSP.baseUrl.getValue().concat("/#/customer/basicInfo?id=").concat("2342412");
        } else if (position == 2) {
            url = PermanentInfoSP.baseUrl.getValue().concat("/#/customer/financInfo?id=").concat("2342412");
        } else if (position == 3) {
            url = PermanentInfoSP.baseUrl.getValue().concat("/#/customer/carInfo?id=").concat("2342412");
        } else if (position == 4) {
            url = PermanentInfoSP.baseUrl.getValue().concat("/#/customer/overdueInfo?id=").concat("2342412");
        } else if (position == 5) {
            url = PermanentInfoSP.baseUrl.getValue().concat("/#/customer/datumInfo?id=").concat("2342412");
        }

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("The URL load by WebView is Empty");
        }
        // The extra keys TITLE and URL must match the keys that CustomerWebActivity reads.
        intent.putExtra("TITLE", getContext().getString(titles[position]));
        intent.putExtra("URL", url);
        getContext().startActivity(intent);
    }

    private List<CustomerDetailModel> getModels() {
        // The loop bound is images.length, so titles must be at least as long.
        List<CustomerDetailModel> models = new ArrayList<>(images.length);
        for (int i = 0; i < images.length; i++) {
            CustomerDetailModel model = new CustomerDetailModel();
            model.imageId = images[i];
            model.titleId = titles[i];
            models.add(model);
        }
        return models;
    }
}
