/*
 * Sends a text review for a loan order to the server's comment endpoint and reports the reply
 * through the caller's callback. The request lifetime is tracked through addDisposable.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.text.TextUtils;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenter extends BasePresenter<IController.IView> {

    public CommentPresenter(IController.IView view) {
        super(view);
    }

    /**
     * 点评
     *
     * @param loanOrderEntity 订单
     * @param callBack        接口回调
     */
    public void comment(String textCommentStr, LoanOrderEntity loanOrderEntity, ICallBack<BaseBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // A null order leaves "loanNo" out of the map entirely, but the request is still sent.
        if (loanOrderEntity != null) {
            params.put("loanNo", loanOrderEntity.loanNo);
        }

        // Null or empty text likewise omits "content"; the call still goes out, possibly with an
        // empty map.
        if (!TextUtils.isEmpty(textCommentStr)) {
            params.put("content", textCommentStr);
        }
        addDisposable(RetrofitUtil.create(Api.class)
                .comment(params), callBack);
    }
}
