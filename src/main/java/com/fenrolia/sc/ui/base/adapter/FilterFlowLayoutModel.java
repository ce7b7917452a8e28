/*
 * Holds one active filter shown as a chip: an int category code, the label that is displayed, and
 * an id. Each constructor sets exactly one of the three id fields. The other two keep their
 * defaults, so id stays 0 and strId and longId stay null. A caller must therefore read the getter
 * that matches the constructor it used. Being Serializable, a model can pass through Java
 * serialization together with its fields.
 */
package com.fenrolia.sc.ui.base.adapter;

import java.io.Serializable;

public class FilterFlowLayoutModel implements Serializable {
    /**
     * This is the only negative code, and CarFlowLayoutFilterAdapter checks for it to draw the
     * clear-all chip instead of a named one.
     */
    public static int TYPE_RESET = -1;//重置
    public static int TYPE_MILEAGE = 1;//里程范围
    public static int TYPE_BRAND = 2;//品牌筛选
    public static int TYPE_SERIES = 3;//车系筛选
    public static int TYPE_SPECIES = 4;//车型筛选
    public static int TYPE_DATE = 5;//日期筛选
    public static int TYPE_COLOR = 6;//颜色
    public static int TYPE_CAR_MODE = 7;//车身形式
    public static int TYPE_GEARBOX = 8;//变速箱
    public static int TYPE_EMISSION_STD = 9;//排放标准
    public static int TYPE_KEY_WORD = 10;//关键字 （可以是意向ID，手机号，车牌号）
    public static int TYPE_BARGAIN = 11;//是否议价
    public static int TYPE_PERSON = 12;//联系人
    public static int TYPE_PREPARE_STATUS = 13;//备注状态
    public static int TYPE_CUSTOMER_SOURCE = 14;//客户来源
    public static int TYPE_CUSTOMER_STATUS = 15;//客户状态
    public static int TYPE_CUSTOMER_TAG = 16;//客户标签
    public static int TYPE_CUSTOMER_ATTR_COMPLOYEE = 17;//员工属性联系人筛选
    public static int TYPE_AREA = 18;//区域性筛选
    public static int TYPE_CAR_UNION = 19;//车源联盟
    public static int TYPE_CAR_BRAND = 20;//车源联盟品牌筛选
    public static int TYPE_CAR_YEAR = 21;//车源联盟年份筛选
    public static int TYPE_BOND = 22;//保证金
    public static int TYPE_LOWER_SHELF = 23;//下架原因
    public static int TYPE_CUSTOMER_LEVEL = 24;//客户等级
    public static int TYPE_MEMBER_CLASS = 25;//会员类型
    public static int TYPE_HOME_TAB = 26;
    public static int TODAY_PRE = 27;//今日战报  应跟进
    public static int TODAY_SALE = 28;//今日战报  售车总数
    public static int TYPE_MERCHAERT_NAME = 29;//商家名称搜索
    /**
     * It has no initializer, so its value is the int default of 0, which none of the other codes
     * here uses.
     */
    public static int TYPE_PRICE;

    private int type;
    private String name;
    /**
     * Only the int constructor sets this. Models built by either of the other constructors report
     * 0.
     */
    private int id;
    private String strId;
    /**
     * This is boxed, so it stays null unless the Long constructor was used.
     */
    private Long longId;

    /**
     * Use this constructor for filters whose key is a numeric int; strId and longId are left null.
     */
    public FilterFlowLayoutModel(int type, String name, int intId) {
        this.type = type;
        this.name = name;
        this.id = intId;
    }

    /**
     * Use this for keys such as the keyword filter, which can be an intent ID, phone number or
     * plate number.
     */
    public FilterFlowLayoutModel(int type, String name, String strId) {
        this.type = type;
        this.name = name;
        this.strId = strId;
    }

    public FilterFlowLayoutModel(int type, String name, Long longId) {
        this.type = type;
        this.name = name;
        this.longId = longId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public Long getLongId() {
        return longId;
    }

    public void setLongId(Long longId) {
        this.longId = longId;
    }
}
