/*
 * List adapter for storage-in search results holding SearchstorageIn items. Its three constructors
 * mirror BaseQuickAdapter's, so a caller can give a layout resource, an initial list, or both; the
 * list may be null.
 */
package com.garmelor.componentsearch.storageInOut;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.model.entity.SearchstorageIn;

import java.util.List;

public class StorageInSearchResultAdapter extends BaseQuickAdapter<SearchstorageIn, BaseViewHolder> {

    public StorageInSearchResultAdapter(int layoutResId, @Nullable List<SearchstorageIn> data) {
        super(layoutResId, data);
    }

    public StorageInSearchResultAdapter(@Nullable List<SearchstorageIn> data) {
        super(data);
    }

    public StorageInSearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchstorageIn item) {

    }
}
