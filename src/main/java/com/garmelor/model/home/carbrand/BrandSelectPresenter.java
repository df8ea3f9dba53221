/*
 * Brand selection presenter that only passes its view to DealerCarSearchPresenter, so every method
 * it offers, including initFlowLayout, is inherited.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.mvp.IController;

public class BrandSelectPresenter extends DealerCarSearchPresenter {
    public BrandSelectPresenter(IController.IView view) {
        super(view);
    }
}
