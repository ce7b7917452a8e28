package com.fenrolia.sc.config;

import com.fenrolia.sc.SCApplication;

/**
 * App-wide settings and constants. The server addresses are settings: each is read from a system
 * property when this class loads and, when that is not set, derived from BASE_URL, so a test or
 * the start command points them all at the stand-in server with -Dsc.base.url=… (or sets the
 * fields before use).
 */
public class SCAppConfig {

    /**
     * 接口地址，R.string.url_* 的路径接在其后，须以 "/" 结尾
     */
    public static String BASE_URL = System.getProperty("sc.base.url", "http://127.0.0.1:8080/");

    /**
     * H5 页面的域名
     */
    public static String BASE_H5_URL = System.getProperty("sc.h5.url", BASE_URL + "h5/");

    /**
     * 阿里云 OSS 的 endpoint
     */
    public static String OSS_ENDPOINT = System.getProperty("sc.oss.endpoint", BASE_URL);

    // H5 页面
    public static String H5_CAR_LIST = BASE_H5_URL + "carList";
    public static String H5_INQURIY_CAR_DETAIL = BASE_H5_URL + "inquiryCarDetail";
    public static String H5_MERCHANT_PAGE = BASE_H5_URL + "merchantPage";
    public static String H5_MESSAGE_DAY = BASE_H5_URL + "report/day";
    public static String H5_MESSAGE_WEEK = BASE_H5_URL + "report/week";
    public static String H5_SELF_CAR_DETAIL = BASE_H5_URL + "selfCarDetail";
    public static String H5_SHARE_CAR_DETAIL = BASE_H5_URL + "shareCarDetail";

    /**
     * Like the H5 pages above, these are plain concatenations, so BASE_H5_URL must end with "/"
     * for the paths to join.
     */
    public static String URL_BROKER_APPLY = BASE_H5_URL + "broker/apply";
    public static String URL_BROKER_QUESTION = BASE_H5_URL + "broker/question";
    public static String URL_BROKER_RECRUIT = BASE_H5_URL + "broker/recruit";
    public static String URL_BUSINESS_CARD = BASE_H5_URL + "businessCard";
    public static String URL_CAR_REPORT = BASE_H5_URL + "carReport";
    public static String URL_FINANCIAL_CALCULATE = BASE_H5_URL + "financialCalculate";
    public static String URL_FOR_MEMBER_PROTOCOL = BASE_H5_URL + "protocol/member";
    public static String URL_FOUND_UNION = BASE_H5_URL + "union/found";
    public static String URL_JOIN_UNION = BASE_H5_URL + "union/join";
    public static String URL_MAINTENANCE_DETAIL = BASE_H5_URL + "maintenanceDetail";
    public static String URL_MERCHANT_SCORE = BASE_H5_URL + "merchantScore";
    public static String URL_ONLINT_VALUATION = BASE_H5_URL + "onlineValuation";
    public static String URL_PROTOCOL_CLEANER_BUY = BASE_H5_URL + "protocol/cleanerBuy";
    public static String URL_PROTOCOL_CLEANER_SALE = BASE_H5_URL + "protocol/cleanerSale";
    public static String URL_PROTOCOL_PRIVACY = BASE_H5_URL + "protocol/privacy";
    public static String URL_PROTOCOL_PRIVACY_SHARE = BASE_H5_URL + "protocol/privacyShare";
    public static String URL_PROTOCOL_SERVICE = BASE_H5_URL + "protocol/service";
    public static String URL_SINCERITY_GOLD = BASE_H5_URL + "sincerityGold";
    public static String URL_SUB_SHARE = BASE_H5_URL + "subShare";
    public static String URL_UNION_ADVANTAGE = BASE_H5_URL + "union/advantage";

    /**
     * 分页大小
     */
    public static final Integer PAGESIZE = 20;

    // 车辆详情的来源页面（bundle 的 "carFrom"），0 为未指定
    public static final Integer CAR_FROM_HOME = 1;
    /**
     * Each source has its own number from 1 to 14, so a caller can tell where the detail page was
     * opened from.
     */
    public static final Integer CAR_FROM_SOURCE = 2;
    public static final Integer CAR_FROM_UINION = 3;
    public static final Integer CAR_FROM_ON_SALE = 4;
    public static final Integer CAR_FROM_SOLD = 5;
    public static final Integer CAR_FROM_ORDER = 6;
    public static final Integer CAR_FROM_ORDER_SEARCH = 7;
    public static final Integer CAR_FROM_CUSTOMER = 8;
    public static final Integer CAR_FROM_COMPANY = 9;
    public static final Integer CAR_FROM_MERCHANT = 10;
    public static final Integer CAR_FROM_MAINTENANCE = 11;
    public static final Integer CAR_FROM_MESSAGE = 12;
    public static final Integer CAR_FROM_MORE_CAR = 13;
    public static final Integer CAR_FROM_SUB = 14;

    /**
     * 交易详情中的车辆列表（SCUnionMemberCarListFragment 的 "type"）
     */
    public static final Integer BUSINESS_DETAILS = 100;

    // 关注类型 1:车源，2:联盟车库
    public static final Integer ATTENTION_TYPE_CAR_SOURCE = 1;
    public static final Integer ATTENTION_TYPE_CAR = 2;

    // 消息类型 1:车辆信息 2:联盟 3:系统 4:求购 5:待办（订单）
    public static final Integer MESSAGE_TYPE_CAR = 1;
    public static final Integer MESSAGE_TYPE_UNION = 2;
    public static final Integer MESSAGE_TYPE_SYSTEM = 3;
    public static final Integer MESSAGE_TYPE_SUB = 4;
    public static final Integer MESSAGE_TYPE_ORDER = 5;

    // OSS 上传的文件类型，决定存放的目录
    public static final Integer OSS_CAR = 1;
    /**
     * Numbered 1 to 8, with no gaps or repeats.
     */
    public static final Integer OSS_LICENSE = 2;
    public static final Integer OSS_FACE = 3;
    public static final Integer OSS_IM_FILE = 4;
    public static final Integer OSS_IM_MEDIA = 5;
    public static final Integer OSS_IM_SOUND = 6;
    public static final Integer OSS_PDF_TESTREPORT = 7;
    public static final Integer OSS_PDF_MAINTAINREPORT = 8;

    /**
     * 订单页面是否由搜索打开
     */
    public static boolean isOrderSearch;

    /**
     * Preference keys for the two stored values below. Changing a key would leave values stored
     * under the old key unread.
     */
    private static final String KEY_VERSION = "appVersionCode";
    private static final String KEY_FIRST_MAINTENANCE = "isFirstMaintenance";

    public static void setOrderFromSearch(boolean orderSearch) {
        // Held only in this static field, so the value is false again when the process restarts.
        isOrderSearch = orderSearch;
    }

    /**
     * 已记录的版本号，未记录时为 0
     */
    public static int getVersion() {
        // Goes through the application singleton, so it needs the application's onCreate to have
        // run.
        return SCApplication.getApplication().getPreferenceConfig().getInt(KEY_VERSION, 0);
    }

    public static void saveVersion(int version) {
        SCApplication.getApplication().getPreferenceConfig().setInt(KEY_VERSION, version);
    }

    /**
     * 是否第一次进入维保，saveFirstMaintenance 后为 false
     */
    public static boolean getIsFirstMaintenance() {
        // Defaults to true, so a fresh install counts as the first visit until
        // saveFirstMaintenance stores false.
        return SCApplication.getApplication().getPreferenceConfig().getBoolean(KEY_FIRST_MAINTENANCE, true);
    }

    public static void saveFirstMaintenance() {
        // Writes false, and nothing here sets it back to true.
        SCApplication.getApplication().getPreferenceConfig().setBoolean(KEY_FIRST_MAINTENANCE, false);
    }
}
