/*
 * Response holding the list of document categories for mailed customer archives. Each entry is a
 * MailCategory with a name and a type, as in the sample in the class comment.
 */
package com.garmelor.model.home.mailRecord;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * 邮寄客户档案类型
 * data : [{"categoryName":"原年检证","categoryType":0},{"categoryName":"身份证复印件","categoryType":0},{"categoryName":"行驶证复印件","categoryType":0},{"categoryName":"车位证复印件","categoryType":0}]
 */
public class MailCategoryBean extends BaseBean {

    private List<MailCategory> data;

    public List<MailCategory> getData() {
        return data;
    }

    public void setData(List<MailCategory> data) {
        this.data = data;
    }
}
