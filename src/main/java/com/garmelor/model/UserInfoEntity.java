package com.garmelor.model;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;

/**
 * 登录返回的用户信息. data is cached whole under "user_info", so UserData must stay Serializable.
 */
public class UserInfoEntity extends BaseBean {

    public UserData data;

    public static class UserData implements Serializable {
        /** 推送别名 */
        public String alias;
        public String id;
        /** "0" = 未激活 */
        public String isActive;
        /** "1" = 需要修改密码 */
        public String isChangePassword;
        public String merchantName;
        public String merchantNo;
        public String mobile;
        public String token;
        /** 1 = 商家, 2 = 商家员工 */
        public String userLevel;
        public String userName;
        /** 客户经理编号 */
        public String userNo;
        /** 1 = 商家, 2 = 员工 */
        public String userType;
        public String loginName;
        public String name;
        public String merchantQrCodeUrl;
        public String qrCodeUrl;
    }
}
