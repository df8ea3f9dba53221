/*
 * Lets the user record fee-payment vouchers for one loan order. Each row holds a date, company,
 * bank account, amount and up to three proof images. On start it reads the order from the intent,
 * fetches any existing vouchers by loanNo and turns each into a row, or shows a single blank row.
 * Row child clicks open pickers for time, company and account. Loading accounts needs the row's
 * company number, which is kept in the shared field mPaymentCorpNo. Image tiles belong to a nested
 * adapter per row: picked files are shown at once, then uploaded, and the returned URLs are put in
 * front of that row's docAttrList. mLoanOrderAdapter and mLoanOrderPosition remember which row the
 * current picker round belongs to. submit checks every row, sends all rows as JSON, broadcasts a
 * CompletePoundageSuccEvent and closes the section.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompletePoundageSuccEvent;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderPoundageAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderPoundagePresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderPoundageView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.FeeAccountBean;
import com.garmelor.model.entity.FeeCorpBean;
import com.garmelor.model.entity.LoanOrderPoundageBean;
import com.garmelor.model.entity.LoanOrderPoundagePostBean;
import com.garmelor.model.entity.PoundageInfoFragmentBean;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 办单/缴纳凭证部分
public class LoanOrderPoundageSection extends BaseSection<LoanOrderPoundagePresenter> implements LoanOrderPoundageView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        LoanOrderPoundageAdapter.OnOrderItemClickListener {

    /**
     * Row adapter for the voucher list. It is built by the presenter in initViews.
     */
    private LoanOrderPoundageAdapter mAdapter;
    private RecyclerView recyclerView;
    private TextView tvConfirm;
    //订单数据
    private LoanOrderEntity loanOrderEntity;
    //账户数据
    private List<FeeAccountBean.DataBean> feeAccountBeans;

    /**
     * Lets onActivityResult recognise a result that comes back from the image picker opened in
     * OnOrderItemClick.
     */
    private static final int REQUEST_CODE_CHOOSE = 1020;

    /**
     * Image limit per row. It is passed to selectPics, updateUi and deleteFromUi so all three work
     * with the same cap.
     */
    private static final int MAX_SELECTER = 3;
    /**
     * Nested image adapter of the row the user last touched. onActivityResult and uploadFileFail
     * reuse it, so a picker result lands in the row that opened the picker.
     */
    LoanOrderAddMaterialAdapter mLoanOrderAdapter;
    /**
     * Row index of that same touch. uploadFileSucc uses it to choose which docAttrList receives
     * the uploaded URLs.
     */
    int mLoanOrderPosition;
    /**
     * Number of tiles added in front by the latest picker round, still waiting for their URLs.
     */
    private int mPendingCount;

    /**
     * Company number used to load payment accounts. It is taken from the row whose account picker
     * was opened, or set by the last company picked in configCorp.
     */
    String mPaymentCorpNo;

    /**
     * Raw voucher rows from the last fetch. Here they are only read while building the adapter
     * rows.
     */
    List<PoundageInfoFragmentBean.DataBean> requestDate;

    public LoanOrderPoundageSection(Object view) {
        super(view);
    }

    @Override
    public LoanOrderPoundagePresenter onCreatePresenter() {
        return new LoanOrderPoundagePresenter(this);
    }

    @Override
    protected void initViews() {
        // The order must be passed as the "order_bean" extra. requestDate reads its loanNo right
        // away.
        loanOrderEntity = (LoanOrderEntity) getIntent().getSerializableExtra("order_bean");

        recyclerView = findView(R.id.recycler_view);
        tvConfirm = findView(R.id.btn_confirm);
        tvConfirm.setOnClickListener(this);
        mAdapter = mPresenter.initRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnOrderItemClickListener(this);
        //请求数据
        requestDate();
    }

    private void requestDate() {
        showLoading();
        mPresenter.poundageInfo(loanOrderEntity.loanNo, new ICallBack<PoundageInfoFragmentBean>() {
            @Override
            public void onSuccess(PoundageInfoFragmentBean poundageInfoFragmentBean) {

                List<LoanOrderPoundageBean> list = new ArrayList<>();
                requestDate = poundageInfoFragmentBean.getData();
                // Each server voucher becomes one row. The attachUrl values of its attachments
                // become docAttrList in the same order, so the image tiles and the URLs stay
                // aligned.
                if (requestDate != null && requestDate.size() > 0) {
                    for (int i = 0; i < requestDate.size(); i++) {
                        PoundageInfoFragmentBean.DataBean dataBean = requestDate.get(i);
                        LoanOrderPoundageBean bean = new LoanOrderPoundageBean();
                        bean.setPaymentBank(dataBean.getPaymentBank());
                        bean.setPaymentAcct(dataBean.getPaymentAcct());
                        bean.setPaymentCorpNo(dataBean.getPaymentCorpNo());
                        bean.setPaymentCorpName(dataBean.getPaymentCorp());
                        bean.setPaymentDate(dataBean.getPaymentDate());
                        bean.setPaymentAmt(dataBean.getPaymentAmt());
                        List<PoundageInfoFragmentBean.DataBean.ListBean> beanList = dataBean.getList();
                        List<String> uriList = new ArrayList<>();
                        for (int j = 0; j < beanList.size(); j++) {
                            uriList.add(beanList.get(j).getAttachUrl());
                        }
                        bean.setDocAttrList(uriList);
                        list.add(bean);
                    }
                } else {
                    // A null or empty result still yields one blank row, so the form is never
                    // empty.
                    list.add(new LoanOrderPoundageBean());
                }
                mAdapter.setNewData(list);

                hideLoading();
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                // A failed fetch shows its message and also falls back to one blank row, so the
                // user can still enter a voucher.
                Toasty.error(getContext(), message);
                initErrorDate();
            }
        });
    }

    private void initErrorDate() {
        List<LoanOrderPoundageBean> list = new ArrayList<>();
        list.add(new LoanOrderPoundageBean());
        mAdapter.setNewData(list);
    }

    @Override
    protected void initEvents() {
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view/*点击的视图*/, int position) {
        switch (view.getId()) {
            case R.id.tv_account: {//账户
                configAccount(((TextView) view), position);
                break;
            }
            case R.id.tv_add: {
                // The tapped row's add button is hidden and a blank row is appended. Together with
                // the delete case, this keeps the add button only on the last row.
                view.setVisibility(View.INVISIBLE);
                mAdapter.addData(new LoanOrderPoundageBean());
                break;
            }
            case R.id.tv_company: {//所属公司
                configCorp(((TextView) view), position);
                break;
            }
            case R.id.tv_delete: {
                // When the last row is removed, the add button is shown again on the row above it,
                // which becomes the new last row.
                if (position == mAdapter.getData().size() - 1) {
                    mAdapter.getViewByPosition(recyclerView, position - 1, R.id.tv_add).setVisibility(View.VISIBLE);
                }
                mAdapter.remove(position);
                break;
            }
            case R.id.tv_time: {//请选择时间
                // The picked time is written to both the label and the row's paymentDate in
                // "yyyy-MM-dd HH:mm:ss" form. submit reads the row field, not the label.
                mPresenter.showTimePicker(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        ((TextView) view).setText(DateUtil.dateToSimpleString(date, "yyyy-MM-dd HH:mm:ss"));
                        mAdapter.getData().get(position).setPaymentDate(DateUtil.dateToSimpleString(date, "yyyy-MM-dd HH:mm:ss"));

                    }
                });
                break;
            }
        }
    }

    /**
     * check stores the row's company number in mPaymentCorpNo. The accounts are then loaded for
     * that company, or not at all when the number is empty.
     */
    private void configAccount(TextView v, int position) {
        if (check(position)) return;
        configAccount(mPaymentCorpNo, v, position);
    }

    /**
     * Returns true, meaning the action is blocked, when the row has no company number yet. It also
     * overwrites the shared mPaymentCorpNo with the row's value, empty or not.
     */
    private boolean check(int position) {
        // Each row uses its own company number, fetched or picked in configCorp.
        mPaymentCorpNo = mAdapter.getData().get(position).getPaymentCorpNo();
        if (TextUtils.isEmpty(mPaymentCorpNo)) {
            Toasty.info(getContext(), "无相应打款账户, 请重新选择打款公司");
            return true;
        }
        return false;
    }

    private void show(TextView tvAccount, int position) {
        // options1 indexes feeAccountBeans, which configAccount has just replaced with the
        // accounts of this row's company. The choice sets the row's acctNo and bankName.
        mPresenter.showOptionPicker(feeAccountBeans, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                FeeAccountBean.DataBean bean = feeAccountBeans.get(options1);
                tvAccount.setText(bean.bankName + " " + bean.acctNo);
                mAdapter.getData().get(position).setPaymentAcct(bean.acctNo);
                mAdapter.getData().get(position).setPaymentBank(bean.bankName);
            }
        });
    }

    //所属公司
    private void configCorp(TextView tvCompany, int position) {
        // Companies are fetched again every time the picker opens. Nothing is cached.
        showLoading();
        mPresenter.getFeeCorp(new ICallBack<FeeCorpBean>() {
            @Override
            public void onSuccess(FeeCorpBean feeCorpBean) {
                hideLoading();
                if (null == feeCorpBean) {
                    return;
                }
                final List<FeeCorpBean.DataBean> feeCorpBeans = feeCorpBean.data;
                // A null or empty company list only hides the loading indicator. No picker or
                // message is shown.
                if (feeCorpBeans == null || feeCorpBeans.size() == 0) {
                    return;
                }
                tvCompany.getText().toString();

                mPresenter.showOptionPicker(feeCorpBeans, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        FeeCorpBean.DataBean dataBean = feeCorpBeans.get(options1);
                        tvCompany.setText(dataBean.corpName);
                        mAdapter.getData().get(position).setPaymentCorpName(dataBean.corpName);
                        mAdapter.getData().get(position).setPaymentCorpNo(dataBean.corpNo);
                        ((TextView) mAdapter.getViewByPosition(recyclerView, position, R.id.tv_account)).setText("");
                        // Also kept in the shared field, the same value check would read from this
                        // row.
                        mPaymentCorpNo = dataBean.corpNo;
                    }
                });
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                Toasty.error(getContext(), message);
            }
        });
    }

    private void configAccount(String corpNo, final TextView tvAccount, int position) {
        showLoading();
        mPresenter.getFeeAccount(corpNo, new ICallBack<FeeAccountBean>() {
            @Override
            public void onSuccess(FeeAccountBean feeAccountBean) {
                hideLoading();
                if (null == feeAccountBean) {
                    return;
                }
                // Each loaded account gets showAcctName set to false before the picker lists them.
                feeAccountBeans = feeAccountBean.data;
                for (FeeAccountBean.DataBean data : feeAccountBeans) {
                    data.showAcctName = false;
                }
                show(tvAccount, position);
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                Toasty.error(getContext(), message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            submit();
        }
    }

    private void submit() {
        // Rows are checked in order and the first failed check stops the whole submit. The checks
        // cover date, company, bank, amount and proof images. The account number is not checked on
        // its own.
        List<LoanOrderPoundageBean> data = mAdapter.getData();
        List<LoanOrderPoundagePostBean> list = new ArrayList<>();
        boolean flag = true;
        for (int i = 0; i < data.size(); i++) {
            LoanOrderPoundageBean bean = data.get(i);
            List<String> uriList = bean.getDocAttrList();
            if (!TextUtil.check(bean.getPaymentDate(), "请选择缴纳凭证" + (i + 1) + "-时间")) {
                flag = false;
                break;
            }
            if (!TextUtil.check(bean.getPaymentCorpName(), "请选择缴纳凭证" + (i + 1) + "-公司")) {
                flag = false;
                break;
            }
            if (!TextUtil.check(bean.getPaymentBank(), "请选择缴纳凭证" + (i + 1) + "-付款银行")) {
                flag = false;
                break;
            }
            if (!TextUtil.check(bean.getPaymentAmt(), "请输入缴纳凭证" + (i + 1) + "-打款金额")) {
                flag = false;
                break;
            }
            if (!TextUtil.check(uriList, "请选择缴纳凭证" + (i + 1) + "-打款凭证")) {
                flag = false;
                break;
            }
            LoanOrderPoundagePostBean postBean = new LoanOrderPoundagePostBean();
            postBean.setPaymentDate(bean.getPaymentDate());
            postBean.setPaymentCorpName(bean.getPaymentCorpName());
            postBean.setPaymentCorpNo(bean.getPaymentCorpNo());
            postBean.setPaymentAcct(bean.getPaymentAcct());
            postBean.setPaymentBank(bean.getPaymentBank());
            postBean.setPaymentAmt(bean.getPaymentAmt());
            StringBuilder builder = new StringBuilder();
            // Each URL is tagged with its voucher number and the entries are joined by commas. For
            // example, row 1 with URLs a and b gives "a|缴纳凭证1,b|缴纳凭证1" once the trailing comma is
            // cut.
            for (String uri : uriList) {//fileuri|name
                builder.append(uri).append("|").append("缴纳凭证" + (i + 1)).append(",");
            }
            postBean.setDocAttr(builder.length() > 1 ? builder.substring(0, builder.length() - 1) : builder.toString());
            list.add(postBean);
        }
        if (flag) {
            showLoading();
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            // The server receives loanFeeId, loanNo and all rows as one JSON string under "list".
            paramMap.put("loanFeeId", loanOrderEntity.loanFeeId);
            paramMap.put("loanNo", loanOrderEntity.loanNo);
            paramMap.put("list", gson.toJson(list));
            mPresenter.submitPoundage(paramMap, new ICallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    hideLoading();
                    CompletePoundageSuccEvent succEvent = new CompletePoundageSuccEvent();
                    // The event carries loanNo so subscribers can tell which order finished. The
                    // section closes only after the upload succeeds.
                    succEvent.loanNo = loanOrderEntity.loanNo;
                    RxBus.get().post(succEvent);
                    LoanOrderPoundageSection.this.finish();
                }

                @Override
                public void onFail(String message) {
                    hideLoading();
                    // On failure the screen stays open with the entered data intact, so the user
                    // can submit again.
                    Toasty.info(getContext(), message);
                }
            });
        }
    }

    @Override
    public void uploadFileSucc(FileBean fileBean) {
        // Uploaded file URLs go in front of the recorded row's docAttrList, like their tiles; it is
        // the list submit reads.
        mAdapter.getData().get(mLoanOrderPosition).getDocAttrList().addAll(0, fileBean.getData());
        hideLoading();
    }

    @Override
    public void uploadFileFail(String message) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // New tiles sit at the front of the grid, so removing index 0 once per pending tile
            // undoes the round. For example, picking 2 images leads to two removals at index 0.
            mPresenter.deleteFromUi(mLoanOrderAdapter, 0, MAX_SELECTER);
        }
        mPendingCount = 0;
        Toasty.error(getContext(), message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request code is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> path = Matisse.obtainPathResult(data);
            // Tiles are shown before the upload finishes. mPendingCount records how many were
            // added so uploadFileFail can remove them.
            mPresenter.updateUi(mLoanOrderAdapter, path, MAX_SELECTER);
            mPendingCount = path.size();
            showLoading();
            mPresenter.uploadFiles(path);
        }
    }

    @Override
    public void OnOrderItemClick(LoanOrderAddMaterialAdapter adapter, View view, int position, int parentPosition/*当前订单item的position*/) {
        mLoanOrderAdapter = adapter;
        mLoanOrderPosition = parentPosition;
        List<ImageItem> data = adapter.getData();
        // A tile whose flag is "00" opens the picker. Any other tile is previewed.
        if ("00".equals(data.get(position).flag)) {
            mPresenter.selectPics(adapter, MAX_SELECTER, REQUEST_CODE_CHOOSE);
        } else {
            //预览
            mPresenter.preview(data.get(position));
        }
    }

    @Override
    public void OnOrderItemChildClick(LoanOrderAddMaterialAdapter adapter, View view, int position, int parentPosition) {
        mLoanOrderAdapter = adapter;
        mLoanOrderPosition = parentPosition;
        // The tile is removed from the grid, and the URL at the same index is removed from
        // docAttrList. This relies on tiles and URLs sharing one order, since both are added at
        // the front.
        mPresenter.deleteFromUi(adapter, position, MAX_SELECTER);
        List<String> docAttrList = mAdapter.getData().get(parentPosition).getDocAttrList();
        // The size check skips the list removal when there are more tiles than URLs, for example
        // while a round is still uploading.
        if (docAttrList.size() >= position + 1) {
            docAttrList.remove(position);
        }
    }
}
