/*
 * Groups member-related string items under one store named "songche_member_info" and exposes them
 * as static fields beside a single shared instance. Each item defaults to an empty string. clear()
 * runs the base clear and then sets each item except uuid back to an empty string.
 */
package com.garmelor.basecore.sp;

import com.garmelor.basecore.sp.items.StringPrefItem;

public class MemberInfoSP extends BaseSP {

    private MemberInfoSP() {
        super("songche_member_info");
    }

    /**
     * Declared before the items because static fields initialize in textual order. If it were
     * declared after them, each item would be built with a null instance.
     */
    public static MemberInfoSP instance = new MemberInfoSP();

    public static final StringPrefItem uuid = new StringPrefItem(instance, "uuid","");

    public static final StringPrefItem token = new StringPrefItem(instance, "token","");

    public static final StringPrefItem id = new StringPrefItem(instance, "id","");

    public static final StringPrefItem userType = new StringPrefItem(instance, "userType","");

    public static final StringPrefItem userNo = new StringPrefItem(instance, "userNo","");

    public static final StringPrefItem mobile = new StringPrefItem(instance, "mobile","");

    public static final StringPrefItem userName = new StringPrefItem(instance, "userName","");

    public static final StringPrefItem userLevel = new StringPrefItem(instance, "userLevel","");

    public static final StringPrefItem merchantNo = new StringPrefItem(instance, "merchantNo","");

    public static final StringPrefItem merchantName = new StringPrefItem(instance, "merchantName","");

    public static final StringPrefItem userTypeConvert = new StringPrefItem(instance, "userTypeConvert","");

    @Override
    public void clear() {
        // The base clear runs first, then the explicit resets. uuid is absent from the resets that
        // follow, so it keeps whatever value the base clear leaves.
        super.clear();
        token.setValue("");
        id.setValue("");
        userType.setValue("");
        userNo.setValue("");
        mobile.setValue("");
        userName.setValue("");
        userLevel.setValue("");
        merchantNo.setValue("");
        merchantName.setValue("");
        userTypeConvert.setValue("");
    }
}
