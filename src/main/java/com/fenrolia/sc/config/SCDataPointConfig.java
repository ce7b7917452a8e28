package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:数据埋点类型
 * <p/>
 */

public class SCDataPointConfig {

    /**
     * 联盟车搜首页
     */
    public final static String UNION_CAR_SEARCH_PAGE = "app:unionCarSearch";
    /**
     * 联盟车搜-搜索车辆
     */
    public final static String SEARCH_CAR_KEY_WORD = "SearchCar";

    /**
     * 车源详情页
     */
    public final static String CAR_DETAIL_PAGE = "app:carDetail";

    /**
     * 车源详情页-商家信息,一键联系点击事件统计
     */
    public final static String MERCHANT_CONTACT_CLICK = "MerchantContactClick";
}
