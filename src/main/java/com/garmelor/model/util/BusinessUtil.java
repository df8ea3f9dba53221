package com.garmelor.model.util;

import android.content.Context;

import com.garmelor.basecore.cache.ACache;
import com.garmelor.model.UserInfoEntity;

/**
 * 登录信息. The login screen caches UserInfoEntity.UserData under "user_info"; these helpers read
 * and remove that entry.
 */
public class BusinessUtil {

    private static final String KEY_USER_INFO = "user_info";

    public static boolean hasLoginData(Context context) {
        return getLoginData(context) != null;
    }

    /**
     * Null when nobody is logged in.
     */
    public static UserInfoEntity.UserData getLoginData(Context context) {
        return (UserInfoEntity.UserData) ACache.get(context).getAsObject(KEY_USER_INFO);
    }

    public static void removeLoginData(Context context) {
        ACache.get(context).remove(KEY_USER_INFO);
    }

    /**
     * The login userNo, or "" when nobody is logged in.
     */
    public static String getUserId(Context context) {
        UserInfoEntity.UserData data = getLoginData(context);
        return data == null || data.userNo == null ? "" : data.userNo;
    }

    /**
     * The login userName, or "" when nobody is logged in.
     */
    public static String getUserName(Context context) {
        UserInfoEntity.UserData data = getLoginData(context);
        return data == null || data.userName == null ? "" : data.userName;
    }
}
