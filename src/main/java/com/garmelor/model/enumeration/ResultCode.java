package com.garmelor.model.enumeration;

import java.util.ArrayList;
import java.util.List;

/**
 * 外访结果代码: each constant pairs the code the server uses (the code of an entry in the cached
 * "debtResultCode" table) with the label shown in the result code picker.
 */
public enum ResultCode {

    ONESELF("1", "联系到本人"),
    THIRD_PARTY("2", "联系到第三方"),
    NO_CONTACT("3", "未联系到");

    private String key;
    private String value;

    ResultCode(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Unknown or null labels return an empty string, never null.
     */
    public static String getKey(String value) {
        for (ResultCode obj : ResultCode.values()) {
            if (obj.value.equals(value)) {
                return obj.key;
            }
        }
        return "";
    }

    /**
     * Unknown or null codes likewise return an empty string.
     */
    public static String getValue(String key) {
        for (ResultCode obj : ResultCode.values()) {
            if (obj.key.equals(key)) {
                return obj.value;
            }
        }
        return "";
    }

    /**
     * All labels in declaration order, as the picker shows them.
     */
    public static List<String> getListValue() {
        List<String> list = new ArrayList<>();
        for (ResultCode obj : ResultCode.values()) {
            list.add(obj.value);
        }
        return list;
    }
}
