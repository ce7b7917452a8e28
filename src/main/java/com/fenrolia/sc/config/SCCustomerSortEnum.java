/*
 * Lists customer list sort choices, each with a label and a code from 0 to 3, and resolves a code
 * to its label with getValueByKey.
 */
package com.fenrolia.sc.config;

/**
 * describe:我的客户-客户列表-排序枚举管理类
 */

public enum SCCustomerSortEnum {


    SORT_OPTION_0("最新跟进",0),
    SORT_OPTION_1("最新创建",1),
    SORT_OPTION_2("名称排序",2),
    SORT_OPTION_3("最近待跟进",3);

    private int index;
    private String style;

    SCCustomerSortEnum(String style, int index) {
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
     * The scan stops at the first constant whose index equals key: getValueByKey(2) returns
     * "名称排序", and any unlisted code returns an empty string.
     */
    public static String getValueByKey(int key) {
        SCCustomerSortEnum[] values = SCCustomerSortEnum.values();
        for (SCCustomerSortEnum enums : values) {
            if (enums.getIndex() == key) {
                return enums.getStyle();
            }
        }
        return "";
    }
}
