/*
 * Renders each payment-proof entry as a card. A card holds a numbered title, date, company and
 * account text, an editable amount field, and a nested three-column image grid. While the amount
 * field has focus, edits are written back into the bean. The watcher is kept in the view's tag so
 * a rebind removes it before new text is set. Each bind builds a fresh nested grid adapter, whose
 * clicks are relayed with the outer card position through OnOrderItemClickListener.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.LoanOrderPoundageBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款单详情页：缴费凭证
 */

public class LoanOrderPoundageAdapter extends BaseQuickAdapter<LoanOrderPoundageBean, BaseViewHolder> {

    /**
     * Used to build the nested grid's layout manager and divider.
     */
    private Context mContext;

    /**
     * Replaced on every bind, so getmAdapter returns the grid of whichever card was bound most
     * recently.
     */
    LoanOrderAddMaterialAdapter mAdapter;

    public LoanOrderAddMaterialAdapter getmAdapter() {
        return mAdapter;
    }

    public LoanOrderPoundageAdapter(Context mContext) {
        super(R.layout.item_loan_order_poundage);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderPoundageBean item) {
        // Numbered from one, so layout position 0 shows 缴费凭证1.
        helper.setText(R.id.tv_title, "缴费凭证"+(helper.getLayoutPosition()+1));//设置标题
        helper.setText(R.id.tv_time, item.getPaymentDate());//缴费时间
        helper.setText(R.id.tv_company, item.getPaymentCorpName());//付款单位
        // Bank and account are joined by a space when either one is non-empty.
        if (!TextUtils.isEmpty(item.getPaymentBank())||!TextUtils.isEmpty(item.getPaymentAcct())){
            helper.setText(R.id.tv_account, item.getPaymentBank()+" "+item.getPaymentAcct());//付款账号
        } else {
            helper.setText(R.id.tv_account, "");
        }
        TextView tvAdd = helper.getView(R.id.tv_add);
        TextView tvDleted = helper.getView(R.id.tv_delete);
        EditText etBank = helper.getView(R.id.tv_bank);


        //如果是第一个隐藏删除按钮，否则显示删除按钮
        if (helper.getLayoutPosition() == 0){
            // Only the first card lacks a delete button, so at least one entry always remains
            // removable-proof.
            tvDleted.setVisibility(View.GONE);
        }else {
            tvDleted.setVisibility(View.VISIBLE);
        }
        //如果是最后一个添加按钮显示，否者添加按钮隐藏
        if (helper.getLayoutPosition() == getData().size() - 1) {
            // Only the last card shows the add button.
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }

        // The tag holds the watcher from this recycled view's previous bind. Removing it before
        // setText stops that old watcher from writing into another card's bean.
        Object oldWatcher = etBank.getTag(R.id.tv_bank);
        if (oldWatcher instanceof TextWatcher) {
            etBank.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // An empty amount empties the field.
        if (!TextUtils.isEmpty(item.getPaymentAmt())){
            etBank.setText(item.getPaymentAmt());//缴费金额
        } else {
            etBank.setText("");
        }

        // A new watcher is made on each bind and captures this card's bean.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus check skips text set during binding. An empty field is not written
                // back, so the bean keeps its last non-empty amount.
                if (etBank.hasFocus()) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        item.setPaymentAmt(s.toString());//缴费金额
                    }
                }
            }
        };
        etBank.addTextChangedListener(watcher);
        // Stored under the same key so the next bind can find and remove it.
        etBank.setTag(R.id.tv_bank, watcher);
        //金额最多两位小数，首位输入小数点时补0
        InputFilter[] filters = new InputFilter[]{
                new InputFilter(){
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Typing "." into an empty field is replaced by "0.".
                        if(source.equals(".") && dest.toString().length() == 0){
                            return "0.";
                        }

                        if(dest.toString().contains(".")){
                            int index = dest.toString().indexOf(".");
                            String subString = dest.toString().substring(index);
                            // With "12.3" the part from the dot is ".3", length 2, and input is
                            // accepted. With "12.34" it is ".34", length 3, so any new typed text
                            // is dropped until a digit is deleted.
                            if(subString.length() == 3){
                                return "";
                            }
                        }
                        // Returning null accepts the source unchanged.
                        return null;
                    }
                }
        };
        // setFilters replaces any filters the field already had, such as one set in the layout.
        etBank.setFilters(filters);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        initAdapter(helper, item, recyclerView);

        helper.addOnClickListener(R.id.tv_time);
        helper.addOnClickListener(R.id.tv_company);
        helper.addOnClickListener(R.id.tv_account);
        helper.addOnClickListener(R.id.tv_add);
        helper.addOnClickListener(R.id.tv_delete);
    }

    private void initAdapter(BaseViewHolder helper, LoanOrderPoundageBean item, RecyclerView recyclerView) {
        // Passes this card's layout position, which the relayed click callbacks report as pos.
        mAdapter = initRecyclerView(recyclerView, helper.getLayoutPosition());


        List<String> docAttrList = item.getDocAttrList();
        List<ImageItem> imageItemList = new ArrayList<>();
        // When the list is null or empty, no data is set, so the grid keeps its constructor seed
        // of a single add tile.
        if (docAttrList != null && docAttrList.size() > 0) {
            //网络地址
            for (int i = 0; i < docAttrList.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.webPath = docAttrList.get(i);
                // "11" marks a network image, which the grid loads from webPath.
                imageItem.flag = "11";
                imageItemList.add(imageItem);
            }
            // The add tile is appended only while there are fewer than three images. Two URLs give
            // three tiles; three URLs give three tiles with no add tile.
            if (imageItemList.size() < 3) {
                //加号
                ImageItem imageItem = new ImageItem();
                imageItem.flag = "00";
                imageItemList.add(imageItem);
            }
            mAdapter.setNewData(imageItemList);
        }
    }

    public LoanOrderAddMaterialAdapter initRecyclerView(RecyclerView recyclerView, int pos) {
        // Three columns, matching the three-image limit above.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Adds the divider only once, because a recycled RecyclerView would otherwise gain another
        // decoration on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                    LinearLayoutManager.VERTICAL, DensityUtil.dp2px(mContext, 20), Color.WHITE));
        }
        LoanOrderAddMaterialAdapter adapter = new LoanOrderAddMaterialAdapter(R.layout.item_apply_debt);
        adapter.bindToRecyclerView(recyclerView);
        adapter.openLoadAnimation();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adpater, View view, int position) {
                // Clicks inside the grid are dropped while no listener is set.
                if (listener != null) listener.OnOrderItemChildClick((LoanOrderAddMaterialAdapter) adpater, view, position, pos);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) listener.OnOrderItemClick((LoanOrderAddMaterialAdapter) adapter, view, position, pos);
            }
        });
        return adapter;
    }

    /**
     * position is the tile inside the grid, and pos is the outer card's layout position.
     */
    public interface OnOrderItemClickListener {
        void OnOrderItemClick(LoanOrderAddMaterialAdapter adpater, View view, int position, int pos);

        void OnOrderItemChildClick(LoanOrderAddMaterialAdapter adapter, View view, int position, int pos);
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Set through setOnOrderItemClickListener; while null, grid clicks are ignored.
     */
    public OnOrderItemClickListener listener;
}
