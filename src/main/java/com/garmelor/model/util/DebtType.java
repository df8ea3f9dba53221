/*
 * Maps collection debt types between numeric codes, display labels and the type value sent to the
 * interface. getDebtTypes lists the five labels in code order, so index i holds the label for code
 * i+1.
 */
package com.garmelor.model.util;

import java.util.ArrayList;
import java.util.List;

public class DebtType {

    /**
     * 债务类型
     *
     */
    public static List<String> getDebtTypes() {
        List<String> result = new ArrayList<>();

        result.add("恢复GPS");
        result.add("家访");
        result.add("收车催收");
        result.add("应还款催收");
        result.add("其他");

        return result;
    }

    /**
     * 债务类型 转化为 中文名称
     *
     */
    public static String getDebtTypeName(String debtType) {
        String result = "";

        // Codes outside 1 to 5 leave result empty; a null debtType makes the String switch throw
        // NullPointerException.
        switch (debtType) {
            case "1":
                result = "恢复GPS";
                break;
            case "2":
                result = "家访";
                break;
            case "3":
                result = "收车催收";
                break;
            case "4":
                result = "应还款催收";
                break;
            case "5":
                result = "其他";
                break;
        }

        return result;
    }

    /**
     * 债务类型 转化为接口传参 type
     *
     */
    public static String getDebtTypeCode(String debtType) {
        String result = "";

        // Every branch, default included, returns the argument unchanged, so the value sent is the
        // label text itself; a null argument throws NullPointerException.
        switch (debtType) {
            case "恢复GPS":
                result = debtType;
                break;
            case "家访":
                result = debtType;
                break;
            case "收车催收":
                result = debtType;
                break;
            case "应还款催收":
                result = debtType;
                break;
            case "其他":
                result = debtType;
                break;
            default:
                result = debtType;
                break;
        }

        return result;
    }

}
