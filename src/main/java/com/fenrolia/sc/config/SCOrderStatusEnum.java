/*
 * Lists contract order states with codes 101 to 103 and display labels. getValueByKey converts a
 * stored code to its label by scanning values().
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:合同订单状态
 * <p/>
 */

public enum SCOrderStatusEnum {

    /**
     * These constants have lower-case names, so valueOf needs exactly these spellings.
     * getValueByKey matches on the numeric code instead, so 103 gives cancel's label.
     */
    contracting("待签约", 101),
    contracted("已签约", 102),
    cancel("已取消", 103);

    private int index;

    private String style;

    SCOrderStatusEnum(String style, int index) {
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

    public static String getValueByKey(Integer key) {
        if (key != null) {
            SCOrderStatusEnum[] values = SCOrderStatusEnum.values();
            for (SCOrderStatusEnum enums : values) {
                // Unknown codes such as 100 match nothing and yield the empty string.
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
