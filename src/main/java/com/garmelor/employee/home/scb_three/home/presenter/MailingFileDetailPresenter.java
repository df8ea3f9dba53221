/*
 * Builds the three-tab header for a mailed file's detail screen, fetches that detail by task
 * number, mail number and status, and splits its category list by tab. The title array and the two
 * color arrays are read in parallel by index, so tab i takes mTitles[i] and the colors at position
 * i. getDataByCategoryType takes the list from a fetched bean and a tab position and returns the
 * rows for that tab.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.view.MailingFileDetailView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.MailingFileDetailBean;
import com.garmelor.model.entity.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailingFileDetailPresenter extends BasePresenter<MailingFileDetailView> {

    /**
     * These are the tab titles for positions 0, 1 and 2. They must stay the same length as the two
     * color arrays, because initTabLayout indexes all three with the title index.
     */
    private String[] mTitles = {"必备材料", "合同", "补充材料"};
    /**
     * Color resources, not icons, are passed as each tab's unselected and selected ids, and all
     * tabs share the same pair.
     */
    private int[] mIconUnselectIds = {
            R.color.white, R.color.white,R.color.white};
    private int[] mIconSelectIds = {
            R.color.color_E7B24D, R.color.color_E7B24D,R.color.color_E7B24D};

    public MailingFileDetailPresenter(MailingFileDetailView mView) {
        super(mView);
    }

    public void initTabLayout(CommonTabLayout mTabLayout) {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
    }

    /**
     * Sends the three values as a form map. The bean and the error message reach the view
     * unchanged.
     */
    public void getAlArchivesDetail(String taskNo, String mailMgtNo, String emailArchivesStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("taskNo", taskNo);
        map.put("mailMgtNo", mailMgtNo);
        map.put("emailArchivesStatus", emailArchivesStatus);
        addDisposable(RetrofitUtil.create(Api.class).getAlArchivesDetail(map), new ICallBack<MailingFileDetailBean>() {
            @Override
            public void onSuccess(MailingFileDetailBean bean) {
                mView.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }


    /**
     * Returns a new list in input order. It is empty when the input is null or empty. Example:
     * with categoryType values "1", "4", "2", "3", position 0 returns the first and third items,
     * position 1 the second, and position 2 the fourth.
     */
    public List<MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean> getDataByCategoryType(List<MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean> alArchivesCategoryActualVOList, int postion) {
        List<MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean> reslutList = new ArrayList<>();
        if (alArchivesCategoryActualVOList != null && alArchivesCategoryActualVOList.size() > 0) {
            for (MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean alArchivesCategoryActualVO : alArchivesCategoryActualVOList) {
                // The position is checked again for each element. A position outside 0 to 2
                // matches no case, so the result stays empty.
                switch (postion) {
                    // A switch on a String needs a non-null value, so tab 0 switches on
                    // String.valueOf, which matches no case for null. Tabs 1 and 2 put the literal
                    // first, so they skip nulls.
                    case 0:
                        //必备材料(1 和 2)
                        switch (String.valueOf(alArchivesCategoryActualVO.categoryType)) {
                            // Types "1" and "2" both belong to the first tab, so the two cases
                            // fall through to one add.
                            case "1":
                            case "2":
                                reslutList.add(alArchivesCategoryActualVO);
                                break;
                        }
                        break;
                    case 1:
                        // 合同
                        if ("4".equals(alArchivesCategoryActualVO.categoryType)) {
                            reslutList.add(alArchivesCategoryActualVO);
                        }
                        break;
                    case 2:
                        // 补充材料
                        if ("3".equals(alArchivesCategoryActualVO.categoryType)) {
                            reslutList.add(alArchivesCategoryActualVO);
                        }
                        break;
                }
            }
        }
        return reslutList;
    }
}
