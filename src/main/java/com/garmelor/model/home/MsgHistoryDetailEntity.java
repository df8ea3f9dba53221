/*
 * Serializable details of one sent SMS: template, send time, content, sender and recipient
 * numbers, and a status code with its name, all defaulting to empty strings.
 */
package com.garmelor.model.home;

import java.io.Serializable;

public class MsgHistoryDetailEntity implements Serializable {

    public String templateNo = "";
    public String smsSendTime = "";
    public String smsContent = "";
    public String smsSenderMobile = "";
    public String smsRecipientMobile = "";
    public String smsStatus ="";
    public String smsStatusName="";
}
