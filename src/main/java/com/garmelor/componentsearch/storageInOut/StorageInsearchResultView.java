/*
 * View callbacks reporting whether confirming a storage-in order succeeded, or failed with a
 * message.
 */
package com.garmelor.componentsearch.storageInOut;

import com.garmelor.basecore.mvp.IController;

public interface StorageInsearchResultView extends IController.IView {

    public void confirmOrderSuccess();

    public void confirmOrderError(String errorMsg);
}
