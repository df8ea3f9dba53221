/*
 * Lists the archive categories of a mailing-file detail, one row per category with its name and
 * the number of copies. The file type is given once at construction and decides whether a count is
 * shown at all.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.MailingFileDetailBean;

/**
 * 邮寄档案页面
 */

public class MailedFileAdapter extends BaseQuickAdapter<MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean, BaseViewHolder> {

    private Context mContext;
    private String mMailingFileType;

    public MailedFileAdapter(Context context, String mailingFileType) {
        super(R.layout.item_mailed_file);
        this.mContext = context;
        mMailingFileType = mailingFileType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MailingFileDetailBean.DataBean.AlArchivesCategoryActualVOListBean item) {
        helper.setText(R.id.tv_item_name, item.categoryName);
        String categoryNum = "";
        // For types "0", "1" and "2", an empty count shows as "0". Any other type leaves the count
        // empty, so the formatted copies text has a blank in it.
        switch (mMailingFileType) {
            case "0":
            case "1":
            case "2":
                categoryNum = TextUtils.isEmpty(item.categoryNum) ? "0" : item.categoryNum;
                break;
        }
        helper.setText(R.id.tv_item_num, mContext.getResources().getString(R.string.n_servings, categoryNum));
    }
}
