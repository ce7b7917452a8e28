/*
 * Lists vehicle-age filter ranges, each with a label, a lower and upper bound in years and an
 * index; getValueByKey turns an index back into its label.
 */
package com.fenrolia.sc.config;

/**
 * 描述 车辆车龄
 */
public enum SCSubAgeEnum {
    /**
     * Every bound is set: UNLIMITED spans 0 to 20, each WITHIN range starts at 0 so wider ranges
     * contain narrower ones, and ABOVE_10_YEARS spans 10 to 20.
     */
    UNLIMITED("不限", 0, 20, 0),
    WITHIN_1_YEAR("1年内", 0, 1, 1),
    WITHIN_3_YEARS("3年内", 0, 3, 2),
    WITHIN_5_YEARS("5年内", 0, 5, 3),
    WITHIN_8_YEARS("8年内", 0, 8, 4),
    WITHIN_10_YEARS("10年内", 0, 10, 5),
    ABOVE_10_YEARS("10年以上", 10, 20, 6);

    private int index;
    private String style;
    private Integer lowest;
    private Integer highest;

    private SCSubAgeEnum(String style, Integer lowest, Integer highest, int index) {
        this.index = index;
        this.style = style;
        this.lowest = lowest;
        this.highest = highest;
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

    public Integer getLowest() {
        return lowest;
    }

    public void setLowest(Integer lowest) {
        this.lowest = lowest;
    }

    public Integer getHighest() {
        return highest;
    }

    public void setHighest(Integer highest) {
        this.highest = highest;
    }

    /**
     * Linear scan over values(); index 3 returns the label of WITHIN_5_YEARS, and any index
     * outside 0 to 6 returns an empty string.
     */
    public static String getValueByKey(int index) {
        SCSubAgeEnum[] arrayOfEnum = SCSubAgeEnum.values();
        for (SCSubAgeEnum ageEnum : arrayOfEnum) {
            if (ageEnum.getIndex() == index)
                return ageEnum.getStyle();
        }
        return "";
    }
}
