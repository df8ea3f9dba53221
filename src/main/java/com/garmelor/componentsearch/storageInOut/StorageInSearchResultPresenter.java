/*
 * Presenter paired with the storage-in search result view, which it passes to BasePresenter.
 */
package com.garmelor.componentsearch.storageInOut;

import com.garmelor.basecore.mvp.BasePresenter;

public class StorageInSearchResultPresenter extends BasePresenter<StorageInsearchResultView> {


    public StorageInSearchResultPresenter(StorageInsearchResultView view) {
        super(view);
    }



}
