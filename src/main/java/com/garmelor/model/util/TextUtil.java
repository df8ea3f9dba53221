/*
 * Static helpers for form screens: field checks that toast a message on failure, password and
 * phone regexes, a decimal-limiting EditText watcher, money and percent formatting, thousands
 * grouping, and keyword replacement from cached desensitization data. Every check overload throws
 * on an empty toast message.
 */
package com.garmelor.model.util;

import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.model.entity.DesensitizationBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TextUtil {

    /**
     * Overwritten by each addComma call with the EditText's trimmed, comma-free text; static, so
     * shared by all callers.
     */
    public static String touzi_ed_values22 = "";

    /**
     * 创建后缀带一个黄色星星的字符串
     *
     */
    public static Spanned suffixStar(String text) {
        return Html.fromHtml(text + "<font color='" + "#E7B24D" + "'>*</font>");
    }

    /**
     * 检查参数
     *
     *
     */
    public static boolean check(TextView view, String toastMsg) {
        // A null view passes before the message is even checked.
        if (view == null)
            return true;
        if (TextUtils.isEmpty(toastMsg)) {
            throw new IllegalArgumentException("Toast toastMsg can not be null");
        }

        // Trimmed, so a field of only spaces fails; the String overload below does not trim.
        if (TextUtils.isEmpty(view.getText().toString().trim())) {
            Toasty.info(BaseApp.getContext(), toastMsg);
            return false;
        }

        return true;
    }

    /**
     * 检查数据的有效性
     *
     *
     */

    public static boolean check(String text, String toastMsg) {
        if (TextUtils.isEmpty(toastMsg)) {
            throw new IllegalArgumentException("Toast toastMsg can not be null");
        }

        if (TextUtils.isEmpty(text)) {
            Toasty.info(BaseApp.getContext(), toastMsg);
            return false;
        }

        return true;
    }

    /**
     * 检查数据的有效性
     *
     * @param list
     * @param toastMsg
     * @return
     */

    public static boolean check(List<?> list, String toastMsg) {
        if (TextUtils.isEmpty(toastMsg)) {
            throw new IllegalArgumentException("Toast toastMsg can not be null");
        }

        if (list == null || list.size() == 0) {
            Toasty.info(BaseApp.getContext(), toastMsg);
            return false;
        }

        return true;
    }

    /**
     * 密码规则
     *
     *
     */
    public static boolean checkPsd(String psd){
        // Each lookahead needs one character from its class and .{8} fixes the length at exactly
        // 8: abcd1234 passes, abcdefgh lacks a digit or symbol and fails; null throws.
        String regExp = "^(?=.*[a-zA-Z0-9].*)(?=.*[a-zA-Z\\W].*)(?=.*[0-9\\W].*).{8}$";
       return psd.matches(regExp);
    }

    /**
     * 手机号
     *
     */
    public static boolean checkPhone(String phone) {
        // An optional 0, 86 or 17951 prefix, one listed three-digit segment, then exactly eight
        // digits; null throws.
        String regExp ="^(0|86|17951)?(13[0-9]|15[012356789]|166|17[3678]|18[0-9]|14[57])[0-9]{8}$";
        return phone.matches(regExp);
    }

    /**
     * 身份证
     *
     */
    public static boolean checkCert(String cert){
        if (TextUtils.isEmpty(cert)) {
            return false;
        }
        // Only length is tested; any 15- or 18-character string passes.
        int length = cert.length();
        if (length == 15 || length == 18) {
            return true;
        }
            return false;
    }

    /**
     * 限制输入框只能填写小数，且保留x位小数点
     * @param editText 输入框
     * @param count 小数点后保留位数
     */
    public static void keepNumPoints(final EditText editText, final int count){
        if(count < 0){
            throw new ArithmeticException("小数点后面保留的位数不能小于0");
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Each setText in the watcher re-enters onTextChanged with the corrected text, which then
        // passes the checks.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int changedCount) {
                //删除“.”后面超过指定位数后的数据
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > count) {
                    // With count 2, 1.234 is cut to substring(0, 1+2+1), giving 1.23, and the
                    // cursor goes to the end.
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + count + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                //如果"."在开头则补0
                if (s.toString().trim().equals(".")) {
                    // A lone dot becomes 0. with the cursor after it.
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                //如果以0开头，后面也不是“.”如果是“.”则不操作
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // A leading zero not followed by a dot is cut to the zero: 05 becomes 0, while
                    // 0.5 stays.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 符号为","、保留两个小数位样式（数据类型为 double）
     * @param money
     * @return
     */
    public static String moneyFormat(double money){
        // Always two decimals and at least one integer digit: 1234.5 gives 1,234.50; separators
        // follow the default locale.
        DecimalFormat form = new DecimalFormat(",##0.00");
        return form.format(money);
    }

    /**
     * 符号为","、保留两个小数位样式（数据类型为 String）
     * @param money
     * @return
     */
    public static String moneyFormat(String money){
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        // Commas are stripped so formatted input reformats; unparseable text comes back
        // comma-free.
        money = money.replaceAll(",","");
        double dMoney = 0;
        try {
            dMoney = Double.valueOf(money);
        } catch (NumberFormatException e) {
            return money;
        }
        return moneyFormat(dMoney);
    }

    /**
     * 符号为"￥"、保留两个小数位样式（数据类型为 double）
     * @param money
     * @return
     */
    public static String moneyFormat￥(double money){
        // Symbol and decimals follow the default locale's currency.
        return NumberFormat.getCurrencyInstance().format(money);
    }

    /**
     * 符号为$、保留两个小数位样式
     * @param money
     * @return
     */
    public static String moneyFormat$(double money){
        // Fixed to Locale.US, so 1234.5 gives $1,234.50 on any device.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
        return numberFormat.format(money);
    }

    /**
     * String 类型的数字去除 ','
     * @param money
     * @return
     */
    public static String parseFormat(String money){
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        // Returns Double's string form: 1,234.50 gives 1234.5, and values of ten million or more
        // use exponent form.
        money = money.replaceAll(",","");
        double dMoney = 0;
        try {
            dMoney = Double.valueOf(money);
        } catch (NumberFormatException e) {
            throw e;
        }
        return dMoney + "";
    }

    /**
     * 百分比样式
     * @param num
     * @return
     */
    public static String baiPercent(double num){
        // Multiplies by 100, up to two decimals, trailing zeros dropped: 0.1234 gives 12.34%.
        DecimalFormat df = new DecimalFormat("#.##%");
        return df.format(num);
    }

    /**
     * 千分比样式
     * @param num
     * @return
     */
    public static String qianPercent(double num){
        // The per-mille suffix multiplies by 1000: 0.01234 gives 12.34‰.
        DecimalFormat df = new DecimalFormat("#.##‰");
        return df.format(num);
    }

    /**
     * 将String类型added 按照千分位添加","
     * @return
     */
    public static String addComma(String str, EditText editText) {
        //拿到上一个字符串
        touzi_ed_values22 = editText.getText().toString().trim().replaceAll(",", "");
        // 将传进数字反转
        boolean negative = str.startsWith("-");
        // The sign is removed so it is not grouped, then restored at the end.
        if (negative) {
            str = str.substring(1);
        }
        String decimal = null;
        // The fraction, dot included, is set aside; commas already in str would be counted as
        // digits.
        if (str.indexOf('.') != -1) {
            decimal = str.substring(str.indexOf('.'));
            str = str.substring(0, str.indexOf('.'));
        }
        StringBuffer sb = new StringBuffer(str);
        sb.reverse();
        // On the reversed digits each insert lengthens the buffer, so stepping by 4 puts a comma
        // after every third digit: 1234567 ends as 1,234,567.
        for (int i = 3; i < sb.length(); i += 4) {
            sb.insert(i, ',');
        }
        sb.reverse();

        if (negative)
            sb.insert(0, '-');
        if (decimal != null)
            sb.append(decimal);
        return sb.toString();

    }

    /**
     * 脱敏替换
     *
     */
    public static String getDesensityReplace(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String desensitizationData = ACache.get(BaseApp.getContext()).getAsString("desensitization");
        // Parsing is skipped when content appears nowhere in the raw JSON, since no keyword could
        // equal it.
        if (TextUtils.isEmpty(desensitizationData) || !desensitizationData.contains(content)) {
            return content;
        }

        DesensitizationBean desensitizationBean = new Gson().fromJson(desensitizationData, DesensitizationBean.class);
        // The first exact keyword match supplies the replacement; otherwise content returns
        // unchanged.
        for (DesensitizationBean.DataBean data : desensitizationBean.data) {
            if (content.equals(data.keyword)) {
                content = data.value;
                break;
            }
        }
        return content;
    }
}
