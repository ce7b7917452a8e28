/*
 * Gives each customer intention, buying or selling a car, a numeric code of 1 or 2 plus a label.
 * getValueByKey maps a code back to its label with a linear search.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:客户意向类型
 * <p/>
 */

public enum SCIntentionTypeEnum {

    INTENTION_BUY("买车", 1),
    INTENTION_SELL("卖车", 2);

    private int index;

    private String style;

    SCIntentionTypeEnum(String style, int index) {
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
            SCIntentionTypeEnum[] values = SCIntentionTypeEnum.values();
            for (SCIntentionTypeEnum enums : values) {
                // With key 2 the loop skips INTENTION_BUY and returns INTENTION_SELL's label. A
                // null key skips the loop entirely, and an unknown code ends in the empty string.
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
