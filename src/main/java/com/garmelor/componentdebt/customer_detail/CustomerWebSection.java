/*
 * Extends the base web section with the same bottom bar as the customer detail screen. After the
 * base views and events are set up, it makes ll_bottom visible, labels the two tabs and routes
 * their clicks to the collection-record list or the result editor.
 */
package com.garmelor.componentdebt.customer_detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmelor.basecore.BaseApp;
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.debt_result.DebtResultActivity;
import com.garmelor.componentdebt.debt_result.DebtResultEditActivity;
import com.garmelor.model.webview.BaseWebSection;

public class CustomerWebSection extends BaseWebSection implements View.OnClickListener {

    private TextView tvCollectionRecord;    //催收记录
    private TextView tvCollectionResult;    //催收结果

    public CustomerWebSection(Object host, String url) {
        super(host, url);
    }

    @Override
    protected void initViews() {
        super.initViews();

        //显示底部导航
        findView(R.id.ll_bottom).setVisibility(View.VISIBLE);
        tvCollectionRecord = findView(R.id.tv_bottom_tab_left);
        // The collection_record format string receives "8" as its argument.
        tvCollectionRecord.setText(BaseApp.getContext().getString(R.string.collection_record, "8"));
        tvCollectionResult = findView(R.id.tv_bottom_tab_right);
        tvCollectionResult.setText("填写催收结果");
    }

    @Override
    protected void initEvents() {
        // The listeners need the tab fields that initViews assigns, so initViews must have run
        // first.
        super.initEvents();

        tvCollectionRecord.setOnClickListener(this);
        tvCollectionResult.setOnClickListener(this);
    }

    /**
     * The left tab opens DebtResultActivity with orderState "2" as a String extra; the right tab
     * opens DebtResultEditActivity with no extras; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bottom_tab_left) {    //催收记录
            Intent collectionIntent = new Intent(getContext(), DebtResultActivity.class);
            collectionIntent.putExtra("orderState", "2");
            startActivity(collectionIntent);
        } else if (id == R.id.tv_bottom_tab_right) {    //填写催收结果
            Intent editDebtIntent = new Intent(getContext(), DebtResultEditActivity.class);
            startActivity(editDebtIntent);
        }
    }
}
