/*
 * Builds one mailing record from a list of customers, each with its chosen document categories,
 * plus a courier company, tracking number and remark, and submits it through the presenter.
 * Customer entries arrive as serialized MailIntentDate extras: first from the launching intent in
 * initEvents, then from onNewIntent. setIntentResult merges each entry into the adapter's data.
 * That data is the shared state read by the total label, the submit payload and the customer
 * picker. Submit checks the three inputs, flattens every customer's categories into one JSON list,
 * and the presenter answers through onSubmitSuccess or onSubmitFail.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.MailRecordCustomerListAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.MailRecordCustomerListPresenter;
import com.garmelor.employee.home.scb_three.home.ui.MailCustomerSelectorActivity;
import com.garmelor.employee.home.scb_three.home.ui.MailRecordSelectorActivity;
import com.garmelor.employee.home.scb_three.home.view.MailRecordCustomerListView;
import com.garmelor.model.entity.MailArchiveCustomerEntity;
import com.garmelor.model.home.mailRecord.MailCategory;
import com.garmelor.model.home.mailRecord.MailIntentDate;
import com.garmelor.model.home.mailRecord.MailSubmit;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailRecordCustomerListSection extends BaseSection<MailRecordCustomerListPresenter> implements

        MailRecordCustomerListView,
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener {

    private EditText meCompanyEt;
    private EditText mOrderNoEt;
    private RecyclerView mRecyclerView;
    private EditText mRemarkEt;
    /**
     * Holds the MailIntentDate rows. It is created in initEvents, so it must exist before any call
     * to setIntentResult.
     */
    MailRecordCustomerListAdapter mAdapter;
    private TextView mTotalTv;
    private TextView mSubmit;

    @Override
    public MailRecordCustomerListPresenter onCreatePresenter() {
        return new MailRecordCustomerListPresenter(this);
    }

    public MailRecordCustomerListSection(Object rootView) {
        super(rootView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The extras must carry a serializable MailIntentDate under "mailintentdate"; the merge
        // below dereferences it.
        Bundle bundle = intent.getExtras();
        MailIntentDate mailintentdate =
                (MailIntentDate) bundle.getSerializable("mailintentdate");

        setIntentResult(mailintentdate);
    }

    private void setIntentResult(MailIntentDate date) {

        // The cast is unchecked. The count passed to setTotalText is read from this list after
        // addData, so it relies on getData returning the adapter's live list.
        List<MailIntentDate> list = (List<MailIntentDate>) mAdapter.getData();
        // contains uses MailIntentDate.equals. An unknown entry is appended as a new row, while a
        // known one only has its category list replaced.
        if (!list.contains(date)) {
            mAdapter.addData(date);
        } else {

            // Matching here uses the customer entity, not the whole entry, so every row for that
            // customer takes the incoming categories.
            for (MailIntentDate mailIntentDate: list) {

                if(mailIntentDate.getCustomerEntity().equals(date.getCustomerEntity())){

                    mailIntentDate.setMailCategoryBeanList(date.getMailCategoryBeanList());
                }
            }
        }
        mAdapter.notifyDataSetChanged();

        setTotalText(list.size() + "");
    }

    @Override
    protected void initViews() {
        meCompanyEt = findView(R.id.et_company);
        mOrderNoEt = findView(R.id.et_order_no);
        mRemarkEt = findView(R.id.edittext);
        mRecyclerView = findView(R.id.recyclerView);
        mTotalTv = findView(R.id.tv_total);
        mSubmit = findView(R.id.submit);

        mSubmit.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {


        // The adapter is built before setIntentResult below, which reads and appends to its data.
        mAdapter = mPresenter.initCustomerAdapter(mRecyclerView);
        // Starting from an empty list means the launching entry becomes row one, and the total
        // reads 1.
        mAdapter.setNewData(new ArrayList<MailIntentDate>());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MailIntentDate item = (MailIntentDate) adapter.getData().get(position);

                //跳到邮寄资料详情
                MailRecordSelectorActivity.startMailRecordSelectorActivity(getContext(),item);
            }
        });

        mAdapter.setOnItemChildLongClickListener(this);

        // The first customer comes from the launching intent; later ones are delivered through
        // onNewIntent.
        Bundle bundleExtra = getIntent().getExtras();

        MailIntentDate mailintentdate =
                (MailIntentDate) bundleExtra.getSerializable("mailintentdate");

        setIntentResult(mailintentdate);
    }

    private void setTotalText(String total) {
        // The span covers offsets 2 up to 2 plus the count's length. For a total of "12",
        // characters 2 and 3 are enlarged, which assumes the count sits at offset 2 of the
        // formatted text.
        String s = String.format(getContext().getResources().getString(R.string.string_mail_total_customer), total);
        SpannableString spannableString = new SpannableString(s);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);//设置字体大小，参数大于1表示放大，小于1则为缩小
        spannableString.setSpan(relativeSizeSpan, 2, total.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalTv.setText(spannableString);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submit://提交

                // The checks run in order, and the first one returning false ends the click
                // without submitting.
                boolean hasCompany = TextUtil.check(meCompanyEt, "请输入快递公司");
                if (!hasCompany) break;

                boolean hasOrderNo = TextUtil.check(mOrderNoEt, "请输入快递单号");
                if (!hasOrderNo) break;

                boolean hasCustomers = TextUtil.check(mAdapter.getData(), "至少邮寄一位客户");
                if (!hasCustomers) break;

                submit();
                break;
        }
    }

    private void submit() {

        // The loading state shown here is hidden in either onSubmitSuccess or onSubmitFail.
        showLoading();

        List<MailSubmit> list = new ArrayList<>();
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();

        params.put("expressNo", mOrderNoEt.getText().toString());
        params.put("expressCompany", meCompanyEt.getText().toString());
        // Counts every customer row, including rows whose categories are all filtered out and add
        // nothing to the list.
        params.put("archivesPeopleAmount", mAdapter.getData().size() + "");
        params.put("remark", mRemarkEt.getText().toString());

        List<MailIntentDate> mailIntentDates = mAdapter.getData();

        // Each customer adds one MailSubmit per kept category, tagged with its task number. For
        // example, two customers with 2 and 1 kept categories give three entries.
        for (MailIntentDate date : mailIntentDates) {

            List<MailCategory> other = getOtherList(date.getMailCategoryBeanList());
            String taskNo = date.getCustomerEntity().getTaskNo();
            for (MailCategory category : other) {
                list.add(new MailSubmit(taskNo, category.getCategoryName(), category.getCategoryNum(), category.getCategoryType()));
            }

        }
        // The submit entries travel as a single JSON string among the string form parameters.
        params.put("list", gson.toJson(list));

        mPresenter.requestSubmit(params);
    }

    /**
     * Keeps a category only if its type is not "0", its count is not empty, "0" or the text
     * "null", and its name is not empty. For example, type "1", count "2", name "A" is kept, while
     * type "1", count "0" is dropped. The input list must be non-null.
     */
    private List<MailCategory> getOtherList(List<MailCategory> mailCategoryBeanList) {

        List<MailCategory> list = new ArrayList<>();

        for (MailCategory category : mailCategoryBeanList) {

            if ("0".equals(category.getCategoryType())) continue;
            if (TextUtils.isEmpty(category.getCategoryNum()) || "0".equals(category.getCategoryNum()))
                continue;
            if ("null".equals(category.getCategoryNum())) continue;
            if (TextUtils.isEmpty(category.getCategoryName())) continue;
            list.add(category);
        }

        return list;
    }

    public void onRightLayoutClick() {
        //前往搜索客户界面,先穿出当前已有的客户
        List<MailIntentDate> data = mAdapter.getData();
        // The picker receives the customer entities already in the list, in row order.
        ArrayList<MailArchiveCustomerEntity> list = new ArrayList<>();

        for (MailIntentDate mailIntentDate : data) {

            list.add(mailIntentDate.getCustomerEntity());
        }
        MailCustomerSelectorActivity.startMailCustomerSelectorActivity(getContext(), list);
    }

    @Override
    public void onSubmitSuccess(BaseBean response) {


        hideLoading();
        // The dialog cannot be cancelled, so its single button, which finishes the screen, is the
        // only way out.
        showSuccessDiaolg();
    }

    @Override
    public void onSubmitFail(String error) {
        hideLoading();
        Toasty.info(getContext(),error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The confirmation dialog is shown after the default back handling has already run.
        showCancleDiaolg();
    }

    private void showCancleDiaolg() {

        // Confirming finishes the screen. The negative button only dismisses, and outside taps or
        // back presses are ignored.
        new AlertDialog.Builder(getContext())
                .setTitle("是否确认取消邮寄")
                .setMessage("取消后需要重新选择客户及资料")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }
    private void showSuccessDiaolg() {

        new AlertDialog.Builder(getContext())
                .setMessage("邮寄成功,请等待审核！")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

        // The position is captured at long-press time and used later when the user confirms
        // deletion.
        showSaveDiaolg((MailRecordCustomerListAdapter)adapter,position);

        return false;
    }

    private void showSaveDiaolg(MailRecordCustomerListAdapter adapter,int position) {

        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否删除该选项!")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After removal, the label is recomputed from the remaining rows, so
                        // deleting one of three customers shows 2.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();

                        setTotalText(adapter.getData().size() + "");
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }
}
