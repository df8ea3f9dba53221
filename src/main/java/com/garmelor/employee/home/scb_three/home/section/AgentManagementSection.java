/*
 * Shows the agent list through AgentManagementPresenter, which binds the swipe-refresh layout and
 * recycler view and supplies the adapter. When the section is opened with the tag "select_agent",
 * tapping a row returns that agent to the caller, both as an activity result and as an RxBus
 * event, and then closes the screen. Any result that arrives for request code CODE_AGENT_ADD
 * reloads the list from its first page.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.AgentManagementAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.AgentManagementPresenter;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;

import java.io.Serializable;
import java.util.Map;

public class AgentManagementSection extends BaseSection<AgentManagementPresenter>
        implements BaseListView {

    /**
     * This is the only request code that onActivityResult reacts to, so the add-agent screen has
     * to be started with it.
     */
    public static final int CODE_AGENT_ADD = 256;

    private AgentManagementAdapter mAdapter;
    /**
     * Mode tag supplied by the caller. When it is null or empty, tapping a row does nothing.
     */
    private String mAgentTag;

    public AgentManagementSection(Object target, String mAgentTag) {
        super(target);
        this.mAgentTag = mAgentTag;
    }

    @Override
    public AgentManagementPresenter onCreatePresenter() {
        return new AgentManagementPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The reload runs for any result code, including a cancelled add, so the list is refreshed
        // whenever that screen returns.
        if (requestCode == CODE_AGENT_ADD) {
            mPresenter.loadFirstPage();
        }
    }

    @Override
    protected void initViews() {
        SwipeRefreshLayout swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = findView(R.id.recyclerView);

        // The adapter is created by the presenter's bind/init chain, not here. initEvents
        // dereferences mAdapter, so it has to run after this assignment.
        mAdapter = (AgentManagementAdapter) mPresenter
                .bind(swipeRefreshLayout, recyclerView)
                .init(8, getResource().getColor(R.color.white));
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The empty check guards the switch, because switching on a null String throws a
                // NullPointerException.
                if(!TextUtils.isEmpty(mAgentTag)){
                    switch (mAgentTag) {
                        case "select_agent":
                            Intent intent1 = new Intent();
                            // The clicked item goes out as a Serializable extra under "agent_info"
                            // and is also posted on RxBus. A caller waiting for a result and any
                            // bus subscriber therefore receive the same object.
                            intent1.putExtra("agent_info", (Serializable) mAdapter.getItem(position));
                            setResult(Activity.RESULT_OK, intent1);
                            RxBus.get().post(mAdapter.getItem(position));
                            finish();
                            break;
                        // Any other tag leaves row taps without effect.
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> param) {

    }

    @Override
    public void getPageDataSucc(BaseListBean baseListBean, int eventCode) {

    }

    @Override
    public void getPageDataFail(String message, int eventCode) {

    }
}
