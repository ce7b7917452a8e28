/*
 * Maps each drive type to an integer code from 1 to 3 and a display label. getValueByKey turns a
 * stored code back into its label by scanning values() in declaration order.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:驱动方式
 * <p/>
 */

public enum SCDriveTypeEnum {

    DRIVE_TYPE_FRONT("前驱", 1),
    DRIVE_TYPE_REAR("后驱", 2),
    DRIVE_TYPE_ALL("全驱", 3);

    private int index;

    private String style;

    SCDriveTypeEnum(String style, int index) {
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
            SCDriveTypeEnum[] values = SCDriveTypeEnum.values();
            for (SCDriveTypeEnum enums : values) {
                // The Integer key is unboxed here, which is possible only because of the null
                // check above. getValueByKey(2) returns DRIVE_TYPE_REAR's label, while 0 or 4
                // matches nothing and falls through to the empty string.
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
