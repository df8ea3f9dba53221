/*
 * Result section for storage-in searches, typed to SearchstorageIn items shown through
 * StorageInSearchResultAdapter.
 */
package com.garmelor.componentsearch.storageInOut;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.componentsearch.R;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.model.entity.SearchstorageIn;

import java.util.List;

public class StorageInSearchResultSection extends BaseSearchResultSection<SearchstorageIn, StorageInSearchResultAdapter> {

    public StorageInSearchResultSection(Object host) {
        super(host);
    }

    @Override
    public StorageInSearchResultAdapter createAdapter(List<SearchstorageIn> datas) {
        // The adapter uses the item_storage_search_in layout and takes datas as its initial rows,
        // so whatever list the base class passes in is shown at once, and a null list simply
        // starts it empty.
        return new StorageInSearchResultAdapter(R.layout.item_storage_search_in,datas);
    }

    @Override
    protected void setNewData(Object data) {

    }

    @Override
    protected void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }
}
