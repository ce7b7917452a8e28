/*
 * Defines the car price filter options as ids 0 to 7, each with a label and optional lower and
 * upper bounds in yuan. The bounds are written as multiples of ten thousand, so 5 * 10000 is
 * 50000. Unlike the other config enums, it has no code-to-label lookup.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车价筛选枚举管理类，价格单位元
 * <p/>
 * 第一项“不限”是默认项，选它即去掉价格条件；lowest/highest 为空表示不设下限/上限。
 */

public enum SCPriceEnum {

    PRICE_ALL(0, "不限", null, null),
    /**
     * PRICE_1 has no lower bound and an upper bound of 50000. Adjacent options share their
     * boundary: PRICE_2 ends at 100000, where PRICE_3 starts. Whether a boundary price falls in
     * one option or both depends on how the bounds are compared.
     */
    PRICE_1(1, "5万以下", null, 5 * 10000),
    PRICE_2(2, "5-10万", 5 * 10000, 10 * 10000),
    PRICE_3(3, "10-15万", 10 * 10000, 15 * 10000),
    PRICE_4(4, "15-20万", 15 * 10000, 20 * 10000),
    PRICE_5(5, "20-30万", 20 * 10000, 30 * 10000),
    PRICE_6(6, "30-50万", 30 * 10000, 50 * 10000),
    PRICE_7(7, "50万以上", 50 * 10000, null);

    private int id;
    private String name;
    private Integer lowest;
    private Integer highest;

    SCPriceEnum(int id, String name, Integer lowest, Integer highest) {
        this.id = id;
        this.name = name;
        this.lowest = lowest;
        this.highest = highest;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
