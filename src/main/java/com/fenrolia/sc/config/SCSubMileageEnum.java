/*
 * Lists mileage filter ranges, each with a label, a lower and upper bound and an index;
 * getValueByKey maps an index to its label.
 */
package com.fenrolia.sc.config;

/**
 * 描述 车辆里程数
 */
public enum SCSubMileageEnum {
    /**
     * All bounds are set and capped at 60 * 10000 = 600000: UNLIMITED covers 0 to 600000,
     * ABOVE_10W covers 100000 to 600000, and each WITHIN range starts at 0.
     */
    UNLIMITED("不限", 0, 60 * 10000, 0),
    WITHIN_1W("1万公里内", 0, 1 * 10000, 1),
    WITHIN_3W("3万公里内", 0, 3 * 10000, 2),
    WITHIN_5W("5万公里内", 0, 5 * 10000, 3),
    WITHIN_8W("8万公里内", 0, 8 * 10000, 4),
    WITHIN_10W("10万公里内", 0, 10 * 10000, 5),
    ABOVE_10W("10万公里以上", 10 * 10000, 60 * 10000, 6);

    private int index;
    private String style;
    private Integer lowest;
    private Integer highest;

    private SCSubMileageEnum(String style, Integer lowest, Integer highest, int index) {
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
     * Returns the label of the first constant whose index matches, e.g. 5 gives the label of
     * WITHIN_10W; an index outside 0 to 6 yields an empty string.
     */
    public static String getValueByKey(int index) {
        SCSubMileageEnum[] arrayOfEnum = SCSubMileageEnum.values();
        for (SCSubMileageEnum mileageEnum : arrayOfEnum) {
            if (mileageEnum.getIndex() == index)
                return mileageEnum.getStyle();
        }
        return "";
    }
}
