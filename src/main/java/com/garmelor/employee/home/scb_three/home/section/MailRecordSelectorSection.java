/*
 * Shows a chosen customer's details and lets the user pick which mail-record materials to submit.
 * The materials come either from a list already carried in the launching intent or from a
 * presenter request. setResultDate sorts each MailCategory by its category type into three lists,
 * and the tab layout swaps the adapter between them. Row children let the user insert an entry,
 * rename an entry through a text dialog, or delete one with a long press. Submitting concatenates
 * the three lists, hands them with the customer to MailRecordCustomerListActivity, and finishes
 * this screen.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.employee.home.scb_three.home.adapter.MailRecordSelectorAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.MailRecordSelectorPresenter;
import com.garmelor.employee.home.scb_three.home.ui.MailRecordCustomerListActivity;
import com.garmelor.employee.home.scb_three.home.view.MailRecordSelectorView;
import com.garmelor.employee.home.scb_three.weight.AddSubEditText;
import com.garmelor.model.entity.MailArchiveCustomerEntity;
import com.garmelor.model.entity.TabEntity;
import com.garmelor.model.home.mailRecord.MailCategory;
import com.garmelor.model.home.mailRecord.MailCategoryBean;
import com.garmelor.model.home.mailRecord.MailIntentDate;

import java.util.ArrayList;
import java.util.List;

public class MailRecordSelectorSection extends BaseSection<MailRecordSelectorPresenter> implements MailRecordSelectorView, View.OnClickListener, OnTabSelectListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
    /**
     * Tab order here must match onTabSelect: position 0 shows materialList, 1 shows pactList, 2
     * shows otherList.
     */
    private String[] mTitles = {"必备材料", "合同", "补充材料"};
    /**
     * Only the first mTitles.length entries (three) of each icon array are read when the tab
     * entities are built.
     */
    private int[] mIconUnselectIds = {
            R.color.white, R.color.white, R.color.white, R.color.white};
    private int[] mIconSelectIds = {
            R.color.color_E7B24D, R.color.color_E7B24D, R.color.color_E7B24D, R.color.color_E7B24D};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TextView mSubmit;
    private TextView mNameTv;
    private TextView mTypeTv;
    private CheckBox mKeyCheck;
    private CheckBox mContractCheck;
    private CheckBox mCertCheck;
    private TextView mStatusTv;
    private TextView mPhoneTv;
    private TextView mPassKeyTv;
    private TextView mDateTv;
    private AddSubEditText mKeyAddEt;
    private AddSubEditText mContractAddEt;
    private AddSubEditText mCertAddEt;
    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;

    private MailRecordSelectorAdapter mAdapter;
    MailArchiveCustomerEntity mDataBean;
    MailIntentDate mMailIntentDate;
    /**
     * Buckets filled by setResultDate; the adapter displays whichever one belongs to the selected
     * tab.
     */
    List<MailCategory> materialList =new ArrayList<>();
    List<MailCategory> pactList =new ArrayList<>();
    List<MailCategory> otherList =new ArrayList<>();
    /**
     * Receives all three buckets on submit, in the order material, contract, supplementary.
     */
    ArrayList<MailCategory> resultMailCategory = new ArrayList<>();

    public MailRecordSelectorSection(Object holder) {
        super(holder);
    }

    @Override
    public MailRecordSelectorPresenter onCreatePresenter() {
        return new MailRecordSelectorPresenter(this);
    }

    @Override
    protected void initViews() {
        mSubmit = findView(R.id.submit);
        mSubmit.setOnClickListener(this);
        mNameTv = findView(R.id.tv_name);
        mStatusTv = findView(R.id.tv_status);
        mPhoneTv = findView(R.id.tv_phone);
        mPassKeyTv = findView(R.id.tv_pass_key);
        mTypeTv = findView(R.id.tv_type);
        mDateTv =(TextView)findView(R.id.tv_date);
        mTabLayout =(CommonTabLayout)findView(R.id.tab_layout);
        mRecyclerView =(RecyclerView)findView(R.id.recyclerView);

    }

    @Override
    protected void initEvents() {
        mTabLayout.setOnTabSelectListener(this);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);

        // The adapter has to exist before setResultDate runs below, because that method ends with
        // mAdapter.setNewData.
        mAdapter = mPresenter.initAdapter(mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);

        // The intent must carry this extra with a customer entity, or the dereferences below throw
        // NullPointerException; a non-empty category list inside it means a selection already
        // exists, so no request is sent.
        mMailIntentDate = (MailIntentDate) getIntent().getSerializableExtra("mailcoustomersbean_data");
        mDataBean = mMailIntentDate.getCustomerEntity();
        mNameTv.setText(String.format(EmployeeApp.getContext().getResources().getString(R.string.customer_name), mDataBean.getMemberName()));
        String dropTv = String.format(EmployeeApp.getContext().getResources().getString(R.string.repayment_status), mDataBean.getLoanStatusName());
        SpannableString ssc = new SpannableString(dropTv);
        // Colours the text from index 5 to the end, leaving the first five characters of the
        // formatted prefix in the default colour; the formatted string must have at least five
        // characters or setSpan throws.
        ssc.setSpan(new ForegroundColorSpan(EmployeeApp.getContext().getResources().getColor(R.color.color_E7B24D)), 5, dropTv.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStatusTv.setText(ssc);
        mPhoneTv.setText(String.format(EmployeeApp.getContext().getResources().getString(R.string.phone_number), mDataBean.getMemberMobile()));
        mPassKeyTv.setText(String.format(EmployeeApp.getContext().getResources().getString(R.string.string_certno), mDataBean.getCertNo()));
        mTypeTv.setText(String.format(EmployeeApp.getContext().getResources().getString(R.string.string_loan_type), mDataBean.getProductName()));
        mDateTv.setText(String.format(EmployeeApp.getContext().getResources().getString(R.string.string_back_date), mDataBean.getLoanDate()));

        String loanNo = mDataBean.getLoanNo();
        String productNo = mDataBean.getProductNo();
        ArrayList<MailCategory> mailCategoryBeanList = mMailIntentDate.getMailCategoryBeanList();
        // With a carried list the buckets fill at once; otherwise the loading indicator stays up
        // until onRequestDateSuccess or onRequestDateFail hides it.
        if (mailCategoryBeanList!=null && mailCategoryBeanList.size()>0) {
            setResultDate(mailCategoryBeanList);
        }else {
            showLoading();
            mPresenter.requestDate(loanNo,productNo);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit://提交选择
                // otherList still holds the trailing type "0" entry added by setResultDate, so
                // that entry is submitted as well.
                resultMailCategory.addAll(materialList);
                resultMailCategory.addAll(pactList);
                resultMailCategory.addAll(otherList);
                MailIntentDate mailIntentDate = new MailIntentDate();
                mailIntentDate.setCustomerEntity(mDataBean);
                mailIntentDate.setMailCategoryBeanList(resultMailCategory);
                // The merged list and the customer travel together in a new MailIntentDate; this
                // screen then closes.
                MailRecordCustomerListActivity.startMailRecordCustomerListActivity(getContext(),mailIntentDate);
                this.finish();
                break;
        }
    }


    @Override
    public void onTabSelect(int position) {
        // Each tab hands the adapter its bucket directly, so edits made in the adapter on one tab
        // show up again when that tab is reselected.
        switch (position) {
            case 0:
                mAdapter.setNewData(materialList);
                break;
            case 1:
                mAdapter.setNewData(pactList);
                break;
            case 2:
                mAdapter.setNewData(otherList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onRequestDateSuccess(MailCategoryBean mailCategoryBean) {
        hideLoading();
        // A null or empty data list leaves all buckets empty, and the adapter keeps whatever it
        // showed before.
        if (mailCategoryBean.getData()!=null && mailCategoryBean.getData().size()>0) {
            List<MailCategory> dataList = mailCategoryBean.getData();
            setResultDate(dataList);
        }

    }

    private void setResultDate(List<MailCategory> dataList) {
        // Types "1" and "2" go to materials, "3" to supplementary, and "4" to contract; any other
        // value is dropped. A null type throws NullPointerException from the string switch.
        for (MailCategory material : dataList) {
            String categoryType = material.getCategoryType();
            switch (categoryType) {
                case "1" :
                case "2" :
                    materialList.add(material);
                    break;
                case "3" :
                    otherList.add(material);
                    break;
                case "4" :
                    pactList.add(material);
                    break;
            }
        }
        // Appends an entry of type "0" that always stays last in the supplementary list, since
        // check_add inserts new rows just before the final position.
        otherList.add(new MailCategory("", "0"));
        // The first tab is shown by default, so the material bucket is displayed first.
        mAdapter.setNewData(materialList);
    }

    @Override
    public void onRequestDateFail(String errorMessage) {
        hideLoading();
        Toasty.info(getContext(),errorMessage);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.check_add) {
            int addposition=0;
            // New rows go before the last item: with 4 items the insert index is 3, so the old
            // last item moves to index 4. With 0 or 1 items the insert goes to index 0.
            if (adapter.getData().size() > 1) {
                addposition = adapter.getData().size() -1;
            }
            mAdapter.addData(addposition,new MailCategory("","3"));
            TextView addTv = (TextView) view;
            // After the first insert, the clicked add control's label changes to say further
            // entries can be added.
            addTv.setText("继续添加");
        }else if (view.getId() == R.id.check_key) {
            MailRecordSelectorAdapter mailRecordSelectorAdapter = (MailRecordSelectorAdapter) adapter;
            showSaveEdittextDiaolg(mailRecordSelectorAdapter,i, (TextView) view);
        }
    }

    /**
     * The position and TextView are captured when the dialog opens; confirming writes the typed
     * text both into the data item at that position and onto the clicked view.
     */
    private void showSaveEdittextDiaolg(MailRecordSelectorAdapter adapter, final int position, final TextView tv) {
        final EditText editText = new EditText(getContext());
        new AlertDialog.Builder(getContext()).setMessage("输入材料名称")
                .setView(editText).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is looked up only when confirm is pressed, so it is whatever sits at
                // the captured position at that moment.
                MailCategory mailInfo = adapter.getData().get(position);
                mailInfo.setCategoryName(editText.getText().toString());
                tv.setText(editText.getText().toString());
            }
        }).setNegativeButton("取消", null).setCancelable(false).show();
    }
    private void showSaveDiaolg(final MailRecordSelectorAdapter adapter, final int position) {
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("是否删除该选项!").setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the row at the long-pressed position from the adapter's current data
                // list, then redraws the whole list.
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", null).setCancelable(false).show();
    }
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int i) {

        MailRecordSelectorAdapter mailRecordSelectorAdapter = (MailRecordSelectorAdapter) adapter;
        showSaveDiaolg(mailRecordSelectorAdapter,i);
        // Returning true consumes the long press, so no other click handling runs on the same
        // gesture.
        return true;
    }
}
