/*
 * Enumerates gearbox types, each with a label and a numeric code, and resolves a code to its label
 * in getValueByKey.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车辆变速箱类型枚举管理类
 * <p/>
 */

public enum SCGearboxTypeEnum {
    GEARBOX_TYPE_MANUAL("手动", 1),
    GEARBOX_TYPE_AUTOMATIC("自动", 2),
    GEARBOX_TYPE_MANUAL_AUTOMATIC("手自一体", 3),
    GEARBOX_TYPE_DOUBLE_CLUTCH("双离合", 4),
    GEARBOX_TYPE_SPEED_CHANGE("无级变速", 5),
    GEARBOX_TYPE_AMT("AMT机械变速", 6),
    /**
     * The last entry takes code 9, leaving 7 and 8 unassigned; Java allows the trailing comma
     * before the semicolon.
     */
    GEARBOX_TYPE_OTHER("其它", 9),;

    private int index;

    private String style;

    SCGearboxTypeEnum(String style, int index) {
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
     * A null key or an unassigned code such as 7 returns an empty string; getValueByKey(5) returns
     * "无级变速", found by scanning in declaration order.
     */
    public static String getValueByKey(Integer key) {
        if (key != null) {
            SCGearboxTypeEnum[] values = SCGearboxTypeEnum.values();
            for (SCGearboxTypeEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
