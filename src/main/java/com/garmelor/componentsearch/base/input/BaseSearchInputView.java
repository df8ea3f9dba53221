/*
 * Lets the search presenter return a key's result or an error message.
 */
package com.garmelor.componentsearch.base.input;

import com.garmelor.basecore.mvp.IController;

public interface BaseSearchInputView<B> extends IController.IView {

    void onSearchSucc(String key, B res);

    void onSearchFail(String err);
}
