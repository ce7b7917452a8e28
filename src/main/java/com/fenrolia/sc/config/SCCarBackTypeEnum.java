/*
 * Maps the two ways a car returns to stock to their display text, and getValueByKey turns a stored
 * number back into that text.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车辆回库类型
 * <p/>
 *
 * 回库页默认选第一项；2 需要填写退款金额。
 */

public enum SCCarBackTypeEnum {

    BACK_TYPE_1("取消交易", 1),
    BACK_TYPE_2("客户退车", 2);  //需填写退款金额

    private int index;

    private String style;

    SCCarBackTypeEnum(String style, int index) {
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
     * Scans the constants in order and returns the text of the first whose index equals key. Key 2
     * gives 客户退车, while null or an unknown key such as 3 gives an empty string.
     */
    public static String getValueByKey(Integer key) {
        if (key != null) {
            SCCarBackTypeEnum[] values = SCCarBackTypeEnum.values();
            for (SCCarBackTypeEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
