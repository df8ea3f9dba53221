/*
 * Response bean for one mailed archive's details. data groups the actual category items, the
 * defect category items and the approval records returned for the task.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/*邮寄件详情*/
public class MailingFileDetailBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public List<AlArchivesCategoryActualVOListBean> alArchivesCategoryActualVOList;
        /**
         * The defect list reuses the same item type as the actual list, so both kinds of entry
         * carry identical fields.
         */
        public List<AlArchivesCategoryActualVOListBean> alArchivesCategoryDefectVOList;
        public List<ApprovalBean> alArchivesInstoreTaskApprovalVOList;

        public static class AlArchivesCategoryActualVOListBean {
            public String categoryName;
            public String categoryNo;
            public String categoryNum;
            public String categoryType;
            public String defectNum;
            public String isDefect;
            public String isOrigin;
            public String pageNum;
            public String taskNo;
        }

        /**
         * Holds one approval's remark and result, both as text.
         */
        public static class ApprovalBean {
            public String approvalRemark;
            public String approvalResult;
        }
    }

}
