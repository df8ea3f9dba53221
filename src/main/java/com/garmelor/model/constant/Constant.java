/*
 * Groups app-wide constants into static nested classes: Activity request codes, intent and
 * parameter key names, HTTP form field names, cache keys, status and type codes, and component
 * names. Apart from RequestCode, which holds ints, every value is a String, so codes are compared
 * with equals and can go straight into Map<String, String> field maps. Several groups reuse the
 * same short values such as "1" and "2", so a code has meaning only together with the key or field
 * it is read from.
 */
package com.garmelor.model.constant;

/**
 * Members are read as Constant.Group.NAME, for example Constant.HttpParams.PAGE_SIZE.
 */
public class Constant {


    /**
     * Request codes for Activity results; every value here is at most 260, well inside the 16 bits
     * FragmentActivity allows for a request code.
     */
    public static class RequestCode{

        public static final int  BRAND_REQUEST_CODE = 1;
        public static final int  CAR_MODEL_REQUEST_CODE = 2;
        public static final int  SCAN_REQUEST_CODE = 257;
        public static final int  PERMISSION_CONTACT = 258;
        public static final int  ADD_CONTACT = 259;
        /**
         * Codes 256 to 260 form one contiguous run, apart from the small codes 1 to 8.
         */
        public static final int  DIS_RESULT = 256;
        /**
         * Same value 2 as CAR_MODEL_REQUEST_CODE, so a result handler that switches on the code
         * sees both requests as one case.
         */
        public static final int  SERIES_REQUEST_CODE = 2;
        public static final int  INTENT_CITY_REQUEST_CODE = 8;
        /**
         * Value 3, not SCAN_REQUEST_CODE's 257, so the two scan codes are not interchangeable in a
         * result check.
         */
        public static final int  INTENT_SCAN_REQUEST_CODE = 3;
        public static final int  REQ_SELECT_CUSTOMER = 260;
    }

    /**
     * Strings for the image chooser; all five are distinct, so none can be mistaken for another
     * when matched.
     */
    public static class ChooseImage{

        public static final String CHOOSE_TYPE_READ = "choose_type_read";
        public static final String INTENT_TYPE_WRITE = "intent_type_write";

        public static final String INTENT_CHOOSE_TYPE = "choose_type";
        public static final String INTENT_CHOOSE_KEY = "choose_key";
        public static final String INTENT_CHOOSE_RESULT_KEY = "choose_result_key";
    }


    public static class RequestDate{
        /**
         * Kept as the string "10" so it can go under HttpParams.PAGE_SIZE in a Map<String,
         * String>, which sends pageSize=10.
         */
        public static final String PAGE_SIZE = "10";
    }

    /**验证码类型*/
    public static class CheckMsgType {
        /**绑定手机号*/
        public static final String BANDIN_PHONE = "1";
        /**忘记密码*/
        public static final String FORGET_PSD = "2";
    }

    /**修改密码类型*/
    public static class ChangePsdType{
        public static final String CHANGE_PASSWORD = "changePsd";
        public static final String FORGET_PASSWORD = "forgetPsd";
        public static final String FIRST_LOGIN = "firstLogin";
    }

    /**
     * Mixes key names with short status values; FOREIGN_VISIT shares "1" with RECEIVED, and
     * CLOSED_CAR shares "2" with MISSING_FILE.
     */
    public static class ParamName{
        public static final String SHOW_AGENT = "show_agent";
        public static final String SELECT_AGENT = "select_agent";
        public static final String SELECT_BRAND = "select_brand";
        public static final String TAG_SELECT_BRAND = "tag_select_brand";
        public static final String SELECT_MODEL = "select_model";

        public static final String TAG_AGENT = "tag_agent";

        /**
         * These three keys are upper case, unlike the snake case keys around them, and matching is
         * case-sensitive.
         */
        public static final String URL = "URL";
        public static final String CONTENT = "CONTENT";
        public static final String TITLE= "TITLE";

        public static final String CITY_ID = "city_id";
        public static final String CITY = "city";
        public static final String CITY_NAME = "city_name";
        public static final String MATERIAL_TYPE = "material_type";
        public static final String MAILING_FILE_TYPE = "mailing_file_type";


        public static final String BRAND_DATA = "brandData";
        /**
         * CLENT_DATA holds "clentData" and CLIENT_TYPE holds "clientType"; the code that reads a
         * value must use the same constant as the code that wrote it.
         */
        public static final String CLENT_DATA = "clentData";
        public static final String CLIENT_TYPE = "clientType";
        /** 已寄出*/
        public static final String MAILED_FILE = "0";
        /** 已收案*/
        public static final String RECEIVED = "1";
        /** 缺件 */
        public static final String MISSING_FILE = "2";
        /** 立即追偿*/
        public static final String RECOVERY_GPS = "3";
        /** 我方提前结案 */
        public static final String EARLY_TERMINATION = "4";
        /** 我方已上门*/
        public static final String FOREIGN_VISIT = "1";

        public static final String DEBT_RECORD_DATA = "debtRecordData";
        public static final String DEBT_RECORD_TYPE = "debt_record_type";
        /**
         * The EXT_ names hold debtRecordNo and debtRecordTitle, so their values do not follow
         * their names.
         */
        public static final String EXT_RECORD_NO = "debtRecordNo";
        public static final String EXT_RECORD_TITLE = "debtRecordTitle";

        public static final String MSG_HISTORY = "msg_history";

        /**
         * Same "2" as MISSING_FILE, so it is meaningful only against the field it is compared
         * with.
         */
        public static final String CLOSED_CAR = "2"; // 已闭包案件

        public static final String CONTRACT_TYPE = "contract_type";
        public static final String SELECT_CUSTOMER = "select_customer";

        public static final String AGENT_INFO = "agent_info";
        public static final String CAR_ID = "car_id";
        public static final String ORDER_BEAN = "order_bean";
    }

    /**
     * All six key strings are distinct, so extras put into one Intent under them do not replace
     * each other.
     */
    public static class IntentDate{
        public static final String INTENT_STORAGEINNO = "istorageInNo";
        public static final String INTENT_STORAGEOUTNO = "istorageOutNo";
        public static final String INTENT_ITEMLOANAGENTSELECTOR_LIST = "intent_itemloanagentselector_list";

        public static final String INTENT_STROAGE_SEARCH_LOANNO = "intent_stroage_search_loanno";
        public static final String INTENT_STROAGE_SEARCH_CERTNO = "intent_stroage_search_certno";
        public static final String INTENT_STROAGE_SEARCH_DATA = "intent_stroage_search_data";

    }

    /**
     * The TYPE_ values run "1" to "4" with no repeats, so a value read back is never ambiguous
     * between TYPE_STORAGEIN/TYPE_STORAGEOUT and the TYPE_FROM_ values.
     */
    public static class StorageType {

        public static final String STORAGETYPE_KEY = "StorageType_key";

        public static final String TYPE_STORAGEIN = "1";
        public static final String TYPE_STORAGEOUT = "2";

         //从仓库出入库列表进入
        public static final String STORAGETYPE_FROM = "StorageType_from";
        public static final String TYPE_FROM_INOUT = "3";
        public static final String TYPE_FROM_MANAGER = "4";
    }

    /**
     * Every cache key here is a distinct string, so entries stored under different keys never
     * collide.
     */
    public static class CacheKey {

        // 品牌
        public static final String CARS_BRAND = "cars_brand";
        // 品牌推荐
        public static final String CARS_RECOMMEND_BRAND = "cars_recommend_brand";
        // 品牌历史记录
        public static final String BRAND_SEARCH_HISTORY = "brand_search_history";

        //用户信息
        public static final String USER_INFO = "user_info";
        //省市区
        public static final String CITY_KEY_P = "regions_list_province";
        /**
         * CITY_KEY_P, CITY_KEY_C and CITY_KEY_D each extend CITY_KEY's "regions_list" with a
         * suffix, so each region level has its own entry.
         */
        public static final String CITY_KEY_C = "regions_list_city";
        public static final String CITY_KEY_D = "regions_list_district";
        public static final String CITY_KEY = "regions_list";
        // enum
        public static final String ENUM = "enum";

        public static final String DEBT_RESULT_CODE = "debtResultCode";

        //脱敏信息
        public static final String DESENSITIZATION = "desensitization";
    }

    /**登录类型*/
    public static class LoginType {

        /**
         * Same "1" and "2" as HomeConstant CHANNEL_PROVIDER and EMPLOYEE, so one string can be
         * compared against either group.
         */
        public static final String TYPE_TRADER = "1";
        public static final String TYPE_EMPLOYEE = "2";
    }

    public static class HttpParams{
        public static final String  AUDIT_NO = "auditNo";
        public static final String  BRAND_NO = "brandNo";
        public static final String  CURRENT_PAGE = "currentPage";
        public static final String  SEARCH_NAME = "searchName";
        public static final String  QUERY_INFO = "queryInfo";
        public static final String  AUDIT_STATE = "auditState";
        public static final String  NAME = "name";
        public static final String  SERIES_NO = "seriesNo";
        public static final String  AFTER_LOAN_STATUS = "afterLoanStatus";
        public static final String  MESSAGE = "message";
        public static final String  TASK_TYPE = "taskType";
        public static final String  TASK_NO = "taskNo";
        public static final String  URLS = "urls";
        /**
         * The field sent is just "list", not a name built from the constant.
         */
        public static final String  CONTACTS_LIST = "list";
        /**
         * LOANS_TATUS sends the field loanStatus.
         */
        public static final String  LOANS_TATUS = "loanStatus";
        public static final String  APP_ID = "appId";
        public static final String  RESULT_CODE = "resultCode";
        public static final String  MEMBER_NO = "memberNo";
        public static final String  REMIND_EXT_TIME = "remindExtTime";
        public static final String  PRO_PAY_TIME = "proPayTime";
        public static final String  REMIND_EXT_RESULT = "remindExtResult";
        public static final String  MOBILE = "mobile";
        public static final String  TYPE = "type";
        public static final String  TOKEN = "token";
        public static final String  PRODUCT_NO = "productNo";
        public static final String  MAIL_MGT_NO = "mailMgtNo";
        public static final String  SIGN = "sign";
        public static final String  CODE = "code";
        public static final String  PACKAGE_NO = "packageNo";
        public static final String  OVERDUE_TYPE = "overdueType";
        public static final String  REMIND_EXTNO = "remindExtNo";
        public static final String  LOAN_NO = "loanNo";
        public static final String  ORDER_CODE = "orderCode";
        public static final String  ORDER_STATE = "orderState";
        public static final String  EMAIL_ARCHIVES_STATUS = "emailArchivesStatus";
        public static final String  PAGE_SIZE = "pageSize";
        public static final String  IS_ACTIVE = "isActive";
        public static final String  RESULT_INSTRUCTION = "resultInstruction";
        public static final String  RELATION = "relation";
        public static final String  VERSION = "version";
        public static final String  CAPTCHA = "captcha";// 验证码
        public static final String  SONG_CW = "garmelor";
        public static final String  VERSION_NO = "versionNo";

        public static final String  STORAGE_ADDRESS = "storageAddress";
    }

    /**
     * Matched as exact, case-sensitive strings, so Component_APP's value ComponentApp must be
     * spelled the same wherever it is looked up.
     */
    public static class ComponentsName {

        public static final String COMPONENT_DEBT = "ComponentDebt";
        public static final String COMPONENT_SEARCH = "ComponentSearch";
        public static final String Component_APP = "ComponentApp";
        public static final String COMPONENT_OVERDUE = "ComponentOverdue";
        public static final String COMPONENT_REPAYMENT_CUSTOMER = "ComponentRepaymentCustomer";

    }

    public static class ComponentsJumpPage {

        public static final String TO_DEBT_RESULT_ACTIVITY = "DebtResultActivity";
        /**
         * A fully qualified class name, while TO_DEBT_RESULT_ACTIVITY holds only a short name.
         */
        public static final String TO_REPAYMENT_CUS_MANAGMENT_ACTIVITY = "com.garmelor.employee.repaymentcustomer.ui.activity.RepaymentCusManagmentActivity";
    }

    public static class ActionName {

        public static final String REPAYMENT_CUS_SEARCH = "repayment_cus_search";
    }

    /**
     * AGENT is a word while the other two are digits, so all three values in this group are
     * distinct.
     */
    public static class HomeConstant {
        public static final String CHANNEL_PROVIDER = "1";
        public static final String EMPLOYEE = "2";
        public static final String AGENT = "agent";
    }

}
