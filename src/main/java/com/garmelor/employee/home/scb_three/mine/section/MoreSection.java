/*
 * Read-only screen listing the store's number, company name, credit code and address. The request
 * starts in initEvents with a loading indicator that both callback paths hide. A null reply or a
 * null data block leaves the fields as they were, and a failure shows the error in a toast.
 */
package com.garmelor.employee.home.scb_three.mine.section;

import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.presenter.MorePresenter;
import com.garmelor.model.entity.MoreBean;

/**
 * 更多
 */

public class MoreSection extends BaseSection<MorePresenter> implements IController.IView {
    private TextView tvStoreNum;
    private TextView tvSocialCreditCode;
    private TextView tvStoreName;
    private TextView tvAddress;


    public MoreSection(Object host) {
        super(host);
    }

    @Override
    public MorePresenter onCreatePresenter() {
        return new MorePresenter(this);
    }

    @Override
    protected void initViews() {
        tvStoreNum = findView(R.id.txt_store_num );
        tvSocialCreditCode = findView(R.id.txt_social_credit_code );
        tvStoreName = findView(R.id.txt_store_name );
        tvAddress = findView(R.id.txt_address );
    }

    @Override
    protected void initEvents() {
        showLoading();
       mPresenter.getMoreInfo(new ICallBack<MoreBean>() {
           @Override
           public void onSuccess(MoreBean data) {
               hideLoading();
               if (data == null) return;
               MoreBean.DataBean dataBean = data.data;
               if (dataBean == null ) return;

               tvStoreNum.setText(dataBean.merchantNo);
               tvStoreName.setText(dataBean.corpName);
               tvSocialCreditCode.setText(dataBean.suCreditCode);
               // The four address parts are joined with no separator, then replaceAll strips the
               // text "null" that String.format writes for a missing part; for example province
               // "A", city null, district "B", road "C" gives "AnullBC" and then "ABC". A literal
               // "null" inside any part is removed as well.
               tvAddress.setText(String.format("%s%s%s%s",
                       dataBean.bizProvinceName,
                       dataBean.bizCityName,
                       dataBean.bizDistrictName,
                       dataBean.bizRoadAddr
                       ).replaceAll("null",""));
           }

           @Override
           public void onFail(String errMsg) {
               hideLoading();
               Toasty.error(getContext(),errMsg);
           }
       });
    }
}
