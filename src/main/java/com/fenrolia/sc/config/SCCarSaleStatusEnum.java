/*
 * Lists car sale states, each with a label and a numeric code from 1 to 5; getValueByKey returns
 * the label for a code, scanning in declaration order.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车辆销售状态枚举
 * <p/>
 */

public enum SCCarSaleStatusEnum {

    CAR_SALE_STATUS_PRESALE("预售",1),
    CAR_SALE_STATUS_ONSALE("在售",2),
    CAR_SALE_STATUS_BOOK("已预定",3),
    CAR_SALE_STATUS_SOLD("已售",4),
    CAR_SALE_STATUS_OBTAINED("下架", 5);

    private int index;

    private String style;

    SCCarSaleStatusEnum(String style, int index) {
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
     * A null key returns an empty string without scanning; otherwise the Integer is unboxed for
     * the comparison, so getValueByKey(4) yields "已售" and 6 yields an empty string.
     */
    public static String getValueByKey(Integer key){
        if (key != null) {
            SCCarSaleStatusEnum[] values = SCCarSaleStatusEnum.values();
            for (SCCarSaleStatusEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
