package com.garmelor.model.util;

/**
 * 与登录相关的全局变量管理
 */
public class UserInfoCheck {
    /**
     * 用户登录 token
     */
    private String token;

    /**
     * 用户 id
     */
    private String id;

    /**
     * 用户级别
     */
    private String userLevel;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 用户 name
     */
    private String userName;

    /**
     * 客户经理编号
     */
    private String userNo;
    /**
     * 商户名
     */
    private String merchantName;
    /**
     * 商户编号
     */
    private String merchantNo;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 用户是否被激活
     */
    private String isActive;


}
