/*
 * Defines emission standard levels, each with a label and a code from 1 to 6, and getValueByKey
 * resolves a code to its label.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车辆排放标准
 *  1:国I,2:国II,3:国III,4:国IV,5:国V,6:国VI
 * <p/>
 */

public enum SCEmissionStdEnum {

    /**
     * Constants run from highest to lowest code, so values() yields them in that order. Lookup
     * results do not depend on this order, because each code appears once.
     */
    EMISSION_STD_SIX("国Ⅵ",6),
    EMISSION_STD_FIVE("国Ⅴ",5),
    EMISSION_STD_FOUR("国Ⅳ",4),
    EMISSION_STD_THREE("国Ⅲ",3),
    EMISSION_STD_TWO("国Ⅱ", 2),
    EMISSION_STD_ONE("国Ⅰ", 1);

    private int index;

    private String style;

    SCEmissionStdEnum(String style, int index) {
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
     * getValueByKey(5) returns "国Ⅴ", while null or 7 returns an empty string.
     */
    public static String getValueByKey(Integer key){
        if (key != null) {
            SCEmissionStdEnum[] values = SCEmissionStdEnum.values();
            for (SCEmissionStdEnum enums : values) {
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
