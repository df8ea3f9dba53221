/*
 * Bottom menu of the home screen: a grid of titles supplied by the presenter, where tapping a
 * title opens its matching screen. Titles are reloaded on every onResume, and taps are routed by
 * comparing the tapped title with entries of HomeGridBottomPresenter.titlePool. Because of this,
 * the shown list can change while each title's target stays fixed to its index in the pool.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.HomeGridBottomAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.HomeGridBottomPresenter;
import com.garmelor.employee.home.scb_three.home.ui.AgentManagementActivity;
import com.garmelor.employee.home.scb_three.home.ui.DebtManagerActivity;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentManagerActivity;
import com.garmelor.employee.home.scb_three.home.ui.MClientActivity;
import com.garmelor.employee.home.scb_three.home.ui.MailArchiveActivity;
import com.garmelor.employee.home.scb_three.home.ui.OrderManagerActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageInOutSearchActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageManagerActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutManagerActivity;

/**
 * Description:  底部的菜单
 */

public class HomeGridBottomSection extends BaseSection<HomeGridBottomPresenter> implements IController.IView,
        BaseQuickAdapter.OnItemClickListener {

    private HomeGridBottomAdapter mAdapter;

    public HomeGridBottomSection(Object activity) {
        super(activity);
    }

    @Override
    public HomeGridBottomPresenter onCreatePresenter() {
        return new HomeGridBottomPresenter(this);
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findView(R.id.recyclerView);
        // The presenter configures the list and returns the adapter that onResume fills and
        // initEvents listens to.
        mAdapter = mPresenter.initRecyclerView(recyclerView);
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        // Reloading here means any change in the presenter's title list shows up whenever the
        // screen comes back to the foreground.
        mAdapter.setNewData(mPresenter.getTitles());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routing goes by title text, not by position, so an entry keeps its target wherever it
        // sits in the grid.
        String title = mAdapter.getItem(position);
        // A null or empty title opens nothing.
        if(TextUtils.isEmpty(title)) return;
        if (title.equals(HomeGridBottomPresenter.titlePool[0])) { //订单
            startActivity(OrderManagerActivity.class);
        } else if (title.equals(HomeGridBottomPresenter.titlePool[1])) { //债务
            startActivity(DebtManagerActivity.class);
        } else if (title.equals(HomeGridBottomPresenter.titlePool[2])) { //M0客户
            // The four customer entries open the same screen and differ only in the clientType and
            // TITLE extras; for example, the M1 entry sends "M1" and "M1客户".
            Intent intent = new Intent(getContext(), MClientActivity.class);
            intent.putExtra("clientType", "M0");
            intent.putExtra("TITLE", "M0客户");
            startActivity(intent);
        }else if (title.equals(HomeGridBottomPresenter.titlePool[3])){ //M1客户
            Intent intent = new Intent(getContext(), MClientActivity.class);
            intent.putExtra("clientType", "M1");
            intent.putExtra("TITLE", "M1客户");
            startActivity(intent);
        }else if (title.equals(HomeGridBottomPresenter.titlePool[4])){ //M2客户
            Intent intent = new Intent(getContext(),MClientActivity.class);
            intent.putExtra("clientType", "M2");
            intent.putExtra("TITLE", "M2客户");
            startActivity(intent);
        }else if (title.equals(HomeGridBottomPresenter.titlePool[5])){ //M3+客户
            Intent intent = new Intent(getContext(),MClientActivity.class);
            intent.putExtra("clientType", "M3+");
            intent.putExtra("TITLE", "M3+客户");
            startActivity(intent);
        }
        else if (title.equals(HomeGridBottomPresenter.titlePool[6])) { //代理商
            Intent intent = new Intent(getContext(), AgentManagementActivity.class);
            intent.putExtra("tag_agent", "show_agent");
            startActivity(intent);
        } else if (title.equals(HomeGridBottomPresenter.titlePool[7])) { //入库记录
            // The inbound and outbound record entries share the search screen, and StorageType_key
            // "1" or "2" selects which records it shows.
            Intent intent = new Intent(getContext(), StorageInOutSearchActivity.class);
            intent.putExtra("StorageType_key", "1");
            startActivity(intent);
        } else if (title.equals(HomeGridBottomPresenter.titlePool[8])) { //出库记录
            Intent intent = new Intent(getContext(), StorageInOutSearchActivity.class);
            intent.putExtra("StorageType_key", "2");
            startActivity(intent);
        } else if (title.equals(HomeGridBottomPresenter.titlePool[9])) { //入库查询
            startActivity(StorageManagerActivity.class);
        } else if (title.equals(HomeGridBottomPresenter.titlePool[10])) { //出库查询
            // The outbound query and review entries reuse one screen, with StorageType_key "1" for
            // query and "2" for review.
            Intent intent = new Intent(getContext(), StorageOutManagerActivity.class);
            intent.putExtra("StorageType_key", "1");
            startActivity(intent);
        } else if (title.equals(HomeGridBottomPresenter.titlePool[11])) { //出库审核
            Intent intent = new Intent(getContext(), StorageOutManagerActivity.class);
            intent.putExtra("StorageType_key", "2");
            startActivity(intent);
        } else if (title.equals(HomeGridBottomPresenter.titlePool[12])) { //押款代理商
            LoanAgentManagerActivity.startLoanAgentManagerActivity(getContext());
        } else if (title.equals(HomeGridBottomPresenter.titlePool[13])) { //邮件归档
            // A title that matches no pool entry does nothing.
            startActivity(MailArchiveActivity.class);
        }
    }
}
