/*
 * Section with no layout and no presenter that only reacts to RxBus events: a network change is
 * logged, a server-switch event opens the configuration screen, and a session-expiry event wipes
 * the stored login data and opens the login screen.
 */
package com.garmelor.employee.home.scb_three.home.section;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.orhanobut.logger.Logger;
import com.garmelor.basecore.event.JumpConfigBaseUrlEvent;
import com.garmelor.basecore.event.NetworkStatusChangeEvent;
import com.garmelor.basecore.event.SessionOverdueEvent;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.ui.ConfigActivity;
import com.garmelor.employee.home.scb_three.home.ui.LoginActivity;
import com.garmelor.model.util.BusinessUtil;

/**
 * Description: 接收RxBus事件，不涉及布局的改变
 */
public class EventReceiveSection extends BaseSection<BasePresenter> implements IController.IView {

    public EventReceiveSection(Object activity) {
        super(activity);
    }


    @Override
    protected void initViews() {

    }

    @Override
    public BasePresenter onCreatePresenter() {
        // Null here means this section runs without a presenter and relies only on its subscriber
        // methods.
        return null;
    }

    @Override
    protected void initEvents() {

    }

    //接收网络连接改变event事件
    @Subscribe
    public void onNetChange(NetworkStatusChangeEvent event) {
        Logger.t(TAG).d("网络环境改变了");
    }

    //接收切换服务器事件
    @Subscribe
    public void onJumpConfigBaseUrl(JumpConfigBaseUrlEvent event) {
         // 打开 全面配置页面
        startActivity(ConfigActivity.class);
    }

    //接收会话过期事件
    @Subscribe
    public void onJumpConfigBaseUrl(SessionOverdueEvent event) {
        //清空登录数据, 重新登录
        MemberInfoSP.instance.clear();
        // Login data is cleared from both stores before the login screen opens, so the user has to
        // sign in again.
        BusinessUtil.removeLoginData(getContext());
        startActivity(LoginActivity.class);
    }


}
