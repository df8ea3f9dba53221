/*
 * Fills in the parts of the agent list screen that the generic list presenter leaves open: the
 * adapter that shows AgentManagementEntity rows, and the network call that fetches them.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.home.scb_three.home.adapter.AgentManagementAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.AgentManagementEntity;

import io.reactivex.Observable;

import java.util.Map;

public class AgentManagementPresenter extends BaseListPresent<AgentManagementEntity,
        AgentManagementAdapter, BaseListView> {

    public AgentManagementPresenter(BaseListView view) {
        super(view);
    }

    @Override
    @NonNull
    public AgentManagementAdapter createAdapter() {
        return new AgentManagementAdapter();
    }

    @Override
    public Observable<BaseListBean<AgentManagementEntity>> getQueryObservable(
            Map<String, String> params, Api api) {
        return api.agentsList(params);
    }
}
