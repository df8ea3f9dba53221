package com.garmelor.model.home;

import java.io.Serializable;

/**
 * One broker (经纪人) of the merchant. Serializable, since a picked broker is returned as the
 * "agent_info" intent extra.
 */
public class AgentManagementEntity implements Serializable {

    public String merchantNo;
    public String merchantName;
    public String qrCodeUrl;
    public String userName;
    public String userMobile;
    /**
     * "0" 待激活, "1" 已激活.
     */
    public String isActive;
}
