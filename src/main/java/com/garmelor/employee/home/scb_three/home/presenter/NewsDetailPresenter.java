/*
 * Presenter for the news detail screen; it passes its view to the raw BasePresenter and adds no
 * behaviour.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;

/**
 *     desc:新闻详情
 */

public class NewsDetailPresenter extends BasePresenter {

    public NewsDetailPresenter(IController.IView mView) {
        super(mView);
    }
}
