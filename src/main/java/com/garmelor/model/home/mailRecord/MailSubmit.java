/*
 * Plain holder for one mailed category entry: task number, category name, count and type, all
 * stored as strings.
 */
package com.garmelor.model.home.mailRecord;

public class MailSubmit {

    /**
     * categoryName : 车位证复印件
     * taskNo : 30081
     * categoryNum : 3
     * categoryType : 4
     */

    public String categoryName;
    public String taskNo;
    public String categoryNum;
    public String categoryType;

    /**
     * taskNo comes first here, unlike the field order, so callers must pass it before
     * categoryName.
     */
    public MailSubmit(String taskNo, String categoryName, String categoryNum, String categoryType) {
        this.categoryName = categoryName;
        this.taskNo = taskNo;
        this.categoryNum = categoryNum;
        this.categoryType = categoryType;
    }
}
