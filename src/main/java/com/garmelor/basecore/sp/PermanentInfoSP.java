package com.garmelor.basecore.sp;

import com.garmelor.basecore.R;
import com.garmelor.basecore.sp.items.StringPrefItem;

/**
 * Settings that outlive a login: MemberInfoSP.clear() does not touch this file.
 */
public class PermanentInfoSP extends BaseSP {

    private PermanentInfoSP() {
        super("permanent_info");
    }

    /**
     * Must stay above the items below, because each item captures instance when it is built.
     */
    public static PermanentInfoSP instance = new PermanentInfoSP();

    /**
     * Server address; the default is the string resource base_url.
     */
    public static final StringPrefItem baseUrl = new StringPrefItem(instance, "baseUrl", R.string.base_url);
}
