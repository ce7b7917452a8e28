/*
 * Holds one price filter option with an int id, a label, lower and upper bounds, and a selection
 * flag that defaults to false.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 价格筛选项，价格单位元
 */
public class SCCarPriceModel implements Serializable {

    private int id;
    private String name;
    /**
     * Integer bounds let either end be null, and nothing here checks that lowest is at most
     * highest. An Integer also caps each bound at 2147483647.
     */
    private Integer lowest;
    private Integer highest;
    /**
     * Only this option's flag changes. Clearing the other options is up to the caller.
     */
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
