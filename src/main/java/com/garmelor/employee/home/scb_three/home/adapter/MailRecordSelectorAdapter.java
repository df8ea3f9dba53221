/*
 * Renders mail-record categories as rows of five view types: type 0 is an add button, types 1, 2
 * and 4 show a fixed name, and type 3 shows an editable name. Every row except type 0 has a
 * quantity counter. Edits to the name and the counter are written back into the bound
 * MailCategory, so the list data holds what the user entered. The host screen receives add-button
 * clicks and long clicks on the name field through the base adapter's child listeners.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.weight.AddSubEditText;
import com.garmelor.model.home.mailRecord.MailCategory;

import java.util.List;

public class MailRecordSelectorAdapter extends BaseMultiItemQuickAdapter<MailCategory, BaseViewHolder> {

    public MailRecordSelectorAdapter(List<MailCategory> data) {
        super(data);
        // Types 1, 2 and 4 use the same layout and differ only in the type number that each item
        // reports.
        addItemType(0, R.layout.item_mail_record_selector_add);
        addItemType(1, R.layout.item_mail_record_selector);
        addItemType(2, R.layout.item_mail_record_selector);
        addItemType(3, R.layout.item_mail_record_selector_edittext);
        addItemType(4, R.layout.item_mail_record_selector);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MailCategory item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView button = helper.getView(R.id.check_add);
                // The label depends on the size of the whole list. With one item or none (for
                // example only the add row) it is the first-add label; with two or more it asks to
                // add more.
                button.setText(getData().size() <= 1 ? "添加" : "继续添加");
                button.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.check_add);
                break;
            case 3:
                final EditText editText = helper.getView(R.id.check_key_ed);
                helper.addOnLongClickListener(R.id.check_key_ed);
                // The previous bind's watcher is kept in the view tag and removed first. Otherwise
                // setText below would fire it, and a reused field would collect watchers that
                // write into earlier items.
                if (editText.getTag() instanceof TextWatcher){
                    editText.removeTextChangedListener(((TextWatcher)editText.getTag()));
                }
                if (!TextUtils.isEmpty(item.getCategoryName())){
                    editText.setText(item.getCategoryName());
                }else {
                    editText.setText("");
                    editText.setHint("请输入");
                }
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only focused, non-empty text is stored. The setText during binding
                        // therefore leaves the item alone, and clearing the field keeps the last
                        // non-empty name.
                        if (editText.hasFocus() && !TextUtils.isEmpty(s.toString())) {
                            item.setCategoryName(s.toString());
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
                editText.setTag(textWatcher);
            // Type 3 has no break and continues into this shared counter code.
            case 1:
            case 2:
            case 4:
                // Type 3 shows its name in the edit field, so only the other types set the plain
                // label.
                if (3 != helper.getItemViewType()) {
                    helper.setText(R.id.check_key, item.getCategoryName());
                }
                AddSubEditText addSubEditText = helper.getView(R.id.et_key_add);
                // An empty count is saved back as "0", so the item and the counter agree before
                // any edit.
                item.setCategoryNum(TextUtils.isEmpty(item.getCategoryNum()) ? "0" : item.getCategoryNum());
                addSubEditText.setText(item.getCategoryNum());
                addSubEditText.setOnAmountChangeListener(new AddSubEditText.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        // Only a focused counter updates the item, so programmatic changes do not.
                        if (view.hasFocus()) {
                            item.setCategoryNum(amount + "");
                        }
                    }
                });
                break;
        }

    }
}
