/*
 * The callbacks through which the car-model presenter hands the screen either the parsed response
 * or an error message.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.mvp.IController;

public interface CarsModelView extends IController.IView {
    void onSuccess(CarsModelBean carsModelBean);

    void onFailure(String msg);
}
