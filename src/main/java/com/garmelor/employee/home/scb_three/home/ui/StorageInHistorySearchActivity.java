/*
 * Search screen over storage-in or storage-out history, chosen by the "StorageType_key" extra ("1"
 * in, "2" out), which here only affects the title. The title bar switches between an idle search
 * icon and a "搜索" action. The first right click opens the search input, and the next passes the
 * trimmed text to StorageInHistorySearchSection. A left click or back press while the search
 * container is visible resets the bar rather than closing the screen.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageInHistorySearchSection;

/**
 * TODO:入库历史搜索
 */
public class StorageInHistorySearchActivity extends BaseActivity {
    /**
     * Package-private; created in addSections, and search is skipped while it is null.
     */
    StorageInHistorySearchSection mStorageInHistorySearchSection;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_in_history_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1:入库  2:出库
        String mStorageType = getIntent().getStringExtra("StorageType_key");
        // The extra must be present; values other than "1" and "2" set no title.
        if (mStorageType.equals("1")) {
            setTitle(getString(R.string.storage_in_history));
        } else if (mStorageType.equals("2")) {
            setTitle(getString(R.string.storage_out_history));
        }

        setRightText("", false, true, R.mipmap.ic_search_black, 0);
    }

    @Override
    public void onRightLayoutClick() {
        // The base handler runs before the mode check on every right click.
        super.onRightLayoutClick();
        final EditText searchEt = getSearchEditText();
        String searchStr = getRightText().getText().toString();
        if ("搜索".equals(searchStr)) {
            search(searchEt);
        } else {
            setSearchHint("搜索客户姓名 / 手机号码");
            setRightText("搜索", false, false, 0, 0);
            searchEt.requestFocus();
            KeyboardUtil.showKeyboard(searchEt);
        }
    }

    @Override
    public void onLeftLayoutClick() {
        View searchContainer = getSearchContainer();
        if (searchContainer.getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onLeftLayoutClick();
        }
    }

    @Override
    public void onBackPressed() {
        View searchContainer = getSearchContainer();
        if (searchContainer.getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void addSections() {
        mStorageInHistorySearchSection = new StorageInHistorySearchSection(this);

        addSection(mStorageInHistorySearchSection);
    }

    //    搜索客户
    private void search(EditText searchEt) {
        String s = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            Toasty.error(StorageInHistorySearchActivity.this, getString(R.string.searchHint));
            return;
        }

        if (mStorageInHistorySearchSection != null) {
            // Unlike the order and customer screens, the query goes to the section as a plain
            // string with no reset callback, and this class does not reset the bar after
            // searching.
            mStorageInHistorySearchSection.search(s);
        }
    }

    private void reset() {
        KeyboardUtil.hideKeyboard(getSearchEditText());
        setSearchHint("");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);
        getSearchEditText().setText("");
    }

    /**
     * 入库/出库   历史查询
     *
     * @param activityStorageType 启动页面所用的 Context
     * @param storage_type        1:入库  2:出库
     * @param from                来源标识
     */
    public static void startStorageInHistorySearchActivity(Context activityStorageType, String storage_type, String from) {
        // The "StorageType_from" extra is set next to the type; StorageInOutHistoryActivity passes
        // "3" and StorageOutManagerActivity passes "4".
        Intent mIntent = new Intent(activityStorageType, StorageInHistorySearchActivity.class);
        mIntent.putExtra("StorageType_key", storage_type);
        mIntent.putExtra("StorageType_from", from);
        activityStorageType.startActivity(mIntent);
    }
}
