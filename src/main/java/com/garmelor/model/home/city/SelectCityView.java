/*
 * Callbacks through which SelectCityPresenter delivers the region list or a failure message.
 */
package com.garmelor.model.home.city;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.carbrand.RegionsBean;

public interface SelectCityView extends IController.IView {
    void onSuccess(RegionsBean response);

    void onFailure(String msg);
}
