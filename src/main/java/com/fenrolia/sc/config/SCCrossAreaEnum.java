/*
 * Two cross-region choices with their display text. Unlike the other lookup enums here, numbering
 * starts at 0.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:联盟共卖的跨区情况
 * <p/>
 *
 * index 即提交时的 isCrossRegion。
 */

public enum SCCrossAreaEnum {

    CROSS_AREA_NO("不跨区", 0),
    CROSS_AREA_YES("跨区", 1);

    private int index;

    private String style;

    SCCrossAreaEnum(String style, int index) {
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
     * Key 0 gives 不跨区 and 1 gives 跨区; null or any other number gives an empty string.
     */
    public static String getValueByKey(Integer key) {
        if (key != null) {
            SCCrossAreaEnum[] values = SCCrossAreaEnum.values();
            for (SCCrossAreaEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
