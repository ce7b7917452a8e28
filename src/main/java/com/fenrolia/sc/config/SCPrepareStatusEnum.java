/*
 * Gives each preparation stage a code from 0 to 2 and a label. getValueByKey turns a stored code
 * into its label by linear search and returns the empty string when nothing matches.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:整备状态
 * <p/>
 */

public enum SCPrepareStatusEnum {

    /**
     * The trailing notes tie each stage to the time field that goes with it. Because 0 is a valid
     * code here, only a null key or an unknown code such as 3 produces the empty string.
     */
    PREPARE_NOT_START("未整备", 0),  //无完成时间
    PREPARE_ING("整备中", 1),  //预计完成时间
    PREPARE_DONE("已完成", 2);  //完成时间

    private int index;

    private String style;

    SCPrepareStatusEnum(String style, int index) {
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
            SCPrepareStatusEnum[] values = SCPrepareStatusEnum.values();
            for (SCPrepareStatusEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
