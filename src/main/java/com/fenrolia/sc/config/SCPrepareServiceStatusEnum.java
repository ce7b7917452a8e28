/*
 * Describes the repair state of a car in preparation, with codes 0 to 2 and labels. getValueByKey
 * looks a code up among values() and returns its label.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:整备的维修现状
 * <p/>
 */

public enum SCPrepareServiceStatusEnum {

    /**
     * Code 0 is a real value here, so a missing key must be passed as null rather than 0.
     * getValueByKey(0) returns REPAIR_NONE's label, while null returns the empty string.
     */
    REPAIR_NONE("无需维修", 0),
    REPAIR_ING("维修中", 1),
    REPAIR_DONE("已维修", 2);

    private int index;

    private String style;

    SCPrepareServiceStatusEnum(String style, int index) {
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
            SCPrepareServiceStatusEnum[] values = SCPrepareServiceStatusEnum.values();
            for (SCPrepareServiceStatusEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
