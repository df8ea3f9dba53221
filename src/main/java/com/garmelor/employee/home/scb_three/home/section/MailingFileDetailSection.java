/*
 * Shows the archive details of one mailing task, in a layout chosen by the mailing-file type given
 * to the constructor. Types "0" and "1" show only the mailed-file list; type "2" also shows the
 * first approval entry and a missing-file list. The task and mail numbers come from the intent,
 * and refresh asks the presenter for the details. onSuccess keeps the raw category lists, and each
 * tab layout re-filters its list through the presenter's getDataByCategoryType using the selected
 * tab position.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.MailedFileAdapter;
import com.garmelor.employee.home.scb_three.home.adapter.MissingInfoAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.MailingFileDetailPresenter;
import com.garmelor.employee.home.scb_three.home.view.MailingFileDetailView;
import com.garmelor.model.entity.MailingFileDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MailingFileDetailSection extends BaseSection<MailingFileDetailPresenter> implements MailingFileDetailView {
    private LinearLayout mLlMissingInfo;
    private RecyclerView mRecycleviewMissingInfo;
    private LinearLayout mLlMailedFile;
    private TextView mTvMailedFile;
    private CommonTabLayout mTabLayoutMailedFile;
    private RecyclerView mRecycleviewMailedFile;
    private LinearLayout mLlMissingFile;
    private CommonTabLayout mTabLayoutMissingFile;
    private RecyclerView mRecycleviewMissingFile;
    private String mTaskNo;
    private String mMailMgtNo;
    private String mMailingFileType;
    private MissingInfoAdapter mMissingInfoAdapter;
    private MailedFileAdapter mMailedFileAdapter;
    /**
     * Selected tab positions, passed unchanged to the presenter as category-type filters.
     */
    private int mailedFileCategoryType = 0;
    private int missingFileCategoryType = 0;
    private int clickTabType = 0;
    private MailedFileAdapter mMissingFileAdapter;
    /**
     * Unfiltered lists from the last successful response, kept so the lists can be re-filtered on
     * tab changes without a new request; both are null until data arrives, and mMissSourceList is
     * set only for type "2".
     */
    private List<MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean> mMailedSourceList;
    private List<MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean> mMissSourceList;

    public MailingFileDetailSection(Object holder, String mailingFileType) {
        super(holder);
        mMailingFileType = mailingFileType;
    }

    @Override
    public MailingFileDetailPresenter onCreatePresenter() {
        return new MailingFileDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        mTaskNo = intent.getStringExtra("taskNo");
        mMailMgtNo = intent.getStringExtra("mailMgtNo");
        mLlMissingInfo = findView(R.id.ll_missing_info);
        mRecycleviewMissingInfo = findView(R.id.recycleview_missing_info);
        mLlMailedFile = findView(R.id.ll_mailed_file);
        mTvMailedFile = findView(R.id.tv_mailed_file);
        mTabLayoutMailedFile = findView(R.id.tab_layout_mailed_file);
        mRecycleviewMailedFile = findView(R.id.recycleview_mailed_file);
        mLlMissingFile = findView(R.id.ll_missing_file);
        mTabLayoutMissingFile = findView(R.id.tab_layout_missing_file);
        mRecycleviewMissingFile = findView(R.id.recycleview_missing_file);

        // Any type other than "0", "1" or "2" leaves every section at its layout default and sets
        // up no tabs.
        switch (mMailingFileType) {
            case "0": //待邮寄档案
            case "1": //已邮寄档案
                mLlMissingInfo.setVisibility(View.GONE);
                mLlMailedFile.setVisibility(View.VISIBLE);
                mTvMailedFile.setVisibility(View.GONE);
                mLlMissingFile.setVisibility(View.GONE);
                mPresenter.initTabLayout(mTabLayoutMailedFile);

                break;
            case "2": //缺失档案
                mLlMissingInfo.setVisibility(View.VISIBLE);
                mLlMailedFile.setVisibility(View.VISIBLE);
                mLlMissingFile.setVisibility(View.VISIBLE);
                mPresenter.initTabLayout(mTabLayoutMailedFile);
                mPresenter.initTabLayout(mTabLayoutMissingFile);
                break;
        }
    }

    @Override
    protected void initEvents() {
        //缺失档案审批信息
        mMissingInfoAdapter = new MissingInfoAdapter(getContext());
        mRecycleviewMissingInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        mMissingInfoAdapter.openLoadAnimation(4);
        mRecycleviewMissingInfo.setNestedScrollingEnabled(false);
        mMissingInfoAdapter.bindToRecyclerView(mRecycleviewMissingInfo);
        mRecycleviewMissingInfo.setAdapter(mMissingInfoAdapter);

        // This listener refers to mMailedFileAdapter, which is assigned a few lines below; that
        // works because tab callbacks fire only after initEvents has finished.
        mTabLayoutMailedFile.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mailedFileCategoryType = position;

                showLoading();
                // Clears the adapter's current list before swapping in the filtered one from the
                // stored source list.
                mMailedFileAdapter.getData().clear();
                mMailedFileAdapter.setNewData(getData(mMailedSourceList, mailedFileCategoryType));
                hideLoading();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //已邮寄档案
        mMailedFileAdapter = new MailedFileAdapter(getContext(), mMailingFileType);
        mRecycleviewMailedFile.setLayoutManager(new LinearLayoutManager(getContext()));
        mMailedFileAdapter.openLoadAnimation(4);
        mRecycleviewMailedFile.setNestedScrollingEnabled(false);
        mMailedFileAdapter.bindToRecyclerView(mRecycleviewMailedFile);
        mRecycleviewMailedFile.setAdapter(mMailedFileAdapter);

        mTabLayoutMissingFile.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                missingFileCategoryType = position;

                showLoading();
                mMissingFileAdapter.getData().clear();
                mMissingFileAdapter.setNewData(getData(mMissSourceList, missingFileCategoryType));
                hideLoading();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Reads the tab positions left by initTabLayout in initViews, so the first response is
        // filtered by whichever tabs are already selected.
        mailedFileCategoryType = mTabLayoutMailedFile.getCurrentTab();
        missingFileCategoryType = mTabLayoutMissingFile.getCurrentTab();
        //缺失档案
        mMissingFileAdapter = new MailedFileAdapter(getContext(), mMailingFileType);
        mRecycleviewMissingFile.setLayoutManager(new LinearLayoutManager(getContext()));
        mMissingFileAdapter.openLoadAnimation(4);
        mRecycleviewMissingFile.setNestedScrollingEnabled(false);
        mMissingFileAdapter.bindToRecyclerView(mRecycleviewMissingFile);
        mRecycleviewMissingFile.setAdapter(mMissingFileAdapter);

        //设置空界面
        mMissingInfoAdapter.setEmptyView(R.layout.layout_empty);
        mMailedFileAdapter.setEmptyView(R.layout.layout_empty);
        mMissingFileAdapter.setEmptyView(R.layout.layout_empty);

        refresh();
    }

    private void refresh() {
        // The request goes out only when the task number, mail number and type are all non-empty;
        // otherwise no loading indicator is shown and the lists stay empty.
        if (!TextUtils.isEmpty(mTaskNo) && !TextUtils.isEmpty(mMailMgtNo) && !TextUtils.isEmpty(mMailingFileType)) {
            showLoading();
            mPresenter.getAlArchivesDetail(mTaskNo, mMailMgtNo, mMailingFileType);
        }
    }


    private List<MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean> getData(List<MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean> categoryActualVOList, int type) {
        return mPresenter.getDataByCategoryType(categoryActualVOList, type);
    }


    @Override
    public void onSuccess(MailingFileDetailBean data) {
        // The mailed-file source is stored for every type, so the mailed tab can re-filter in all
        // modes.
        mMailedSourceList = data.data.alArchivesCategoryActualVOList;

        switch (mMailingFileType) {
            case "0": //待邮寄档案
            case "1": //已邮寄档案
                // Types "0" and "1" fill only the mailed-file list, matching the sections left
                // visible in initViews.
                mMailedFileAdapter.setNewData(getData(data.data.alArchivesCategoryActualVOList, mailedFileCategoryType));

                break;
            case "2": //缺失档案
                //缺失档案审批信息
                List<MailingFileDetailBean.DataBean.ApprovalBean> alArchivesInstoreTaskApprovalVOList = data.data.alArchivesInstoreTaskApprovalVOList;
                //只取第一条数据
                List<MailingFileDetailBean.DataBean.ApprovalBean> itemAtIndexZero = new ArrayList<>();
                // Only the first approval entry is shown, when there is one.
                if (!alArchivesInstoreTaskApprovalVOList.isEmpty()) {
                    itemAtIndexZero.add(alArchivesInstoreTaskApprovalVOList.get(0));
                }
                mMissingInfoAdapter.setNewData(itemAtIndexZero);
                //已邮寄档案
                mMailedFileAdapter.setNewData(getData(data.data.alArchivesCategoryActualVOList, mailedFileCategoryType));
                //缺失档案
                mMissingFileAdapter.setNewData(getData(data.data.alArchivesCategoryDefectVOList, missingFileCategoryType));
                // The missing-file source is assigned only in this branch, after its adapter has
                // already received the filtered list.
                mMissSourceList = data.data.alArchivesCategoryDefectVOList;
                break;
        }

        // Loading is hidden here even when the type matches no case and nothing was displayed.
        hideLoading();
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        Toasty.error(getContext(), msg);
    }
}
