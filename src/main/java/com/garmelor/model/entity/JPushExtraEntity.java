/*
 * Holds notification content, jump target and message type, each starting as an empty string
 * instead of null.
 */
package com.garmelor.model.entity;

/**
 * Description : 极光通知栏跳转
 */
public class JPushExtraEntity {
    public String data = "";            //通知消息的内容

    public String jumpTo = "";

    public String messageType = "";
}
