/*
 * Two stock states, 1 and 2, with their display text; getValueByKey turns a number back into its
 * text.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车辆库存状态（是否在展厅）
 * <p/>
 *
 * 0 或空表示不显示标签。
 */

public enum SCCarStatusEnum {

    STORE_STATUS_ON_WAY("在途", 1),
    STORE_STATUS_IN_HALL("在展厅", 2);  //新增车辆的默认值

    private int index;

    private String style;

    SCCarStatusEnum(String style, int index) {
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
     * Returns the text whose index equals key. Null, 0 or any other unmatched number gives an
     * empty string, the case the class comment treats as no tag.
     */
    public static String getValueByKey(Integer key) {
        if (key != null) {
            SCCarStatusEnum[] values = SCCarStatusEnum.values();
            for (SCCarStatusEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
