/*
 * Pairs each employee status with a numeric code (1 or 2) and a display label. getValueByKey
 * resolves a code to its label by scanning values() in declaration order.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:员工状态
 * <p/>
 *
 * 只有在职（1）的员工可参与分配。
 */

public enum SCEmployeeStatusEnum {

    STAFF_STATUS_ON("在职", 1),
    STAFF_STATUS_OFF("离职", 2);

    private int index;

    private String style;

    SCEmployeeStatusEnum(String style, int index) {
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
            SCEmployeeStatusEnum[] values = SCEmployeeStatusEnum.values();
            for (SCEmployeeStatusEnum enums : values) {
                // Unboxing key here relies on the null check above. Any code other than 1 or 2,
                // such as 0, matches nothing, and the method returns the empty string rather than
                // null.
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
