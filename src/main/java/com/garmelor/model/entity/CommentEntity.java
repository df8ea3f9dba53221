/*
 * One review entry; Gson's SerializedName maps the JSON key content onto contentX, while the other
 * fields use their own names.
 */
package com.garmelor.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 点评的对象
 */
public class CommentEntity {

    @SerializedName("content")
    public String contentX;
    public String reviewTime;
    public String loanNo;
    public String userName;
}
