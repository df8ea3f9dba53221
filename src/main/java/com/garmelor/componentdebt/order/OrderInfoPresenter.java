/*
 * Presenter for the order-info section that only binds its view to the base presenter.
 */
package com.garmelor.componentdebt.order;

import com.garmelor.basecore.mvp.BasePresenter;

public class OrderInfoPresenter extends BasePresenter<OrderInfoView>{
    public OrderInfoPresenter(OrderInfoView iView) {
        super(iView);
    }
}
