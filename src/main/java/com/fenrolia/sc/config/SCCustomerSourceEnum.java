/*
 * Enumerates customer source channels, each with a label and a numeric code, and getValueByKey
 * maps a code back to its label.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:我的客户-客户来源管理类
 *
 */

public enum SCCustomerSourceEnum {

    // 0:全部,1:网络渠道,2:线下渠道,3:老客户介绍,4:微店,9:其它
    CUSTOMER_SOURCE_ALL("全部",0),
    CUSTOMER_SOURCE_NET("网络渠道",1),
    CUSTOMER_SOURCE_OFFLINE("线下渠道",2),
    CUSTOMER_SOURCE_INTRODUCTION("老客户介绍",3),
    CUSTOMER_SOURCE_SMALLSHOP("微店",4),
    /**
     * The last entry uses code 9, so codes 5 to 8 match nothing and getValueByKey returns an empty
     * string for them.
     */
    CUSTOMER_SOURCE_OTHER("其它", 9);
    ;

    private int index;

    private String style;

    SCCustomerSourceEnum(String style, int index) {
        this.index = index;
        this.style = style;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * A null key returns an empty string; otherwise the Integer is unboxed before comparison, so
     * getValueByKey(3) returns "老客户介绍".
     */
    public static String getValueByKey(Integer key){
        if (key != null) {
            SCCustomerSourceEnum[] values = SCCustomerSourceEnum.values();
            for (SCCustomerSourceEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
