/*
 * Nine body styles numbered 1 to 9, each with its display text; getValueByKey returns the text for
 * a number.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车身结构枚举
 * <p/>
 *
 * 编号与车辆编辑页按配置“车身结构”识别时用的一致。
 */

public enum SCCarBodyStyleEnum {

    BODY_STYLE_1("两厢", 1),
    BODY_STYLE_2("三厢", 2),
    BODY_STYLE_3("掀背", 3),
    BODY_STYLE_4("旅行版", 4),
    BODY_STYLE_5("硬顶敞篷", 5),
    BODY_STYLE_6("软顶敞篷", 6),
    BODY_STYLE_7("硬顶跑车", 7),
    BODY_STYLE_8("客车", 8),
    BODY_STYLE_9("货车", 9);

    /**
     * Mutable through setIndex, and each constant is one shared instance, so a change affects
     * every lookup that follows.
     */
    private int index;

    private String style;

    SCCarBodyStyleEnum(String style, int index) {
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
     * Linear search by index: 4 returns 旅行版, while null or a number outside 1 to 9 returns an
     * empty string.
     */
    public static String getValueByKey(Integer key) {
        if (key != null) {
            SCCarBodyStyleEnum[] values = SCCarBodyStyleEnum.values();
            for (SCCarBodyStyleEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
