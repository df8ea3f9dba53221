/*
 * Serializable SMS history summary with sender number, content and latest send time, each
 * defaulting to an empty string.
 */
package com.garmelor.model.home;

import java.io.Serializable;

public class MsgHistoryEntity implements Serializable {

    public String smsSenderMobile = "";
    public String smsContent = "";
    public String smsSendTimeRecently = "";

}
