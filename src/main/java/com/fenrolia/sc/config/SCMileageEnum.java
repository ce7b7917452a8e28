/*
 * Lists mileage ranges, each with a display label, an optional lower or upper bound and a numeric
 * index; getValueByKey maps an index back to its label.
 */
package com.fenrolia.sc.config;

/**
 * 描述 车辆里程
 */
public enum SCMileageEnum {
    /**
     * The within ranges leave lowest null and set only highest, e.g. WITHIN_3W allows up to 3 *
     * 10000 = 30000; ABOVE_8W instead sets lowest and leaves highest null.
     */
    WITHIN_1W("1万公里内", null, 1 * 10000, 1),
    WITHIN_3W("3万公里内", null, 3 * 10000, 2),
    WITHIN_5W("5万公里内", null, 5 * 10000, 3),
    WITHIN_8W("8万公里内", null, 8 * 10000, 4),
    ABOVE_8W("8万公里以上", 8 * 10000, null, 5);

    private int index;
    private String style;
    private Integer lowest;
    private Integer highest;

    private SCMileageEnum(String style, Integer lowest, Integer highest, int index) {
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
     * Scans the constants in order and returns the first label whose index matches; the indexes
     * run 1 to 5, so 0 or any other value returns an empty string.
     */
    public static String getValueByKey(int index) {
        SCMileageEnum[] arrayOfEnum = SCMileageEnum.values();
        for (SCMileageEnum mileageEnum : arrayOfEnum) {
            if (mileageEnum.getIndex() == index)
                return mileageEnum.getStyle();
        }
        return "";
    }
}
