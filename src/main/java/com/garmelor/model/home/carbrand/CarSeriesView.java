/*
 * Callbacks the series presenter uses to deliver a loaded list or an error message.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.mvp.IController;

public interface CarSeriesView extends IController.IView {

    void onSuccess(CarSeriesBean response);

    void onFailure(String msg);

}
