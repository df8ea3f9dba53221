package com.garmelor.model.home.mailRecord;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One mailable archive item. categoryType is "1"/"2" 必备材料, "3" 补充材料, "4" 合同 and "0" for the
 * add-button row; it is also the item type of MailRecordSelectorAdapter. categoryNum is the count
 * to mail, kept as text.
 */
public class MailCategory implements MultiItemEntity, Serializable {

    private String categoryName;
    private String categoryType;
    private String categoryNum;

    public MailCategory(String categoryName, String categoryType) {
        this.categoryName = categoryName;
        this.categoryType = categoryType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCategoryNum() {
        return categoryNum;
    }

    public void setCategoryNum(String categoryNum) {
        this.categoryNum = categoryNum;
    }

    @Override
    public int getItemType() {
        return Integer.parseInt(categoryType);
    }
}
