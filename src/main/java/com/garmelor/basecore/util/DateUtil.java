package com.garmelor.basecore.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Date shown to the user, e.g. 2024年03月09日.
     */
    private static final String SIMPLE = "yyyy年MM月dd日";
    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String dateToSimpleString(Date date) {
        return dateToSimpleString(date, SIMPLE);
    }

    public static String dateToSimpleString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Compact time stamp for file names, e.g. 20240309153000.
     */
    public static String dateToString(Date date) {
        return dateToSimpleString(date, "yyyyMMddHHmmss");
    }

    /**
     * The current time in seconds since 1970.
     */
    public static long dateToUnixTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Milliseconds since 1970 as yyyy-MM-dd HH:mm:ss.
     */
    public static String unixTimestampToDate(long millis) {
        return dateToSimpleString(new Date(millis), DAY_TIME);
    }

    /**
     * Milliseconds since 1970 as yyyy-MM-dd.
     */
    public static String getDateSimple(long millis) {
        return dateToSimpleString(new Date(millis), DAY);
    }

    public static String getNowTime() {
        return dateToSimpleString(new Date(), DAY_TIME);
    }

    /**
     * Turns a shown date (yyyy年MM月dd日, see dateToSimpleString(Date)) into yyyy-MM-dd. Empty or
     * unreadable text is returned as it is.
     */
    public static String transDateFormate(String simpleDate) {
        if (TextUtils.isEmpty(simpleDate)) {
            return simpleDate;
        }
        try {
            Date date = new SimpleDateFormat(SIMPLE, Locale.CHINA).parse(simpleDate);
            return dateToSimpleString(date, DAY);
        } catch (ParseException e) {
            return simpleDate;
        }
    }
}
