/*
 * Holds one filter option with a string id, an optional integer id, a name, a selection flag, a
 * color id and optional bounds. The class supports clone, so a set of options can be copied and
 * the copies' select flags changed without touching the originals.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 筛选项（级别、排序等），id 为字符串
 */
public class SCCarRankModel implements Serializable, Cloneable {

    private String id;
    /**
     * Kept apart from id, and nothing keeps intId and id in step.
     */
    private Integer intId;
    private String name;
    private boolean select;
    /**
     * Primitive, so it reads as 0 when unset.
     */
    private int colorId;
    private Integer lowest;
    private Integer highest;

    public SCCarRankModel() {
    }

    /**
     * Sets only id, name and select. intId, lowest and highest stay null, and colorId stays 0.
     */
    public SCCarRankModel(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    /**
     * super.clone copies every field. All of them are primitives or immutable String and Integer
     * values, so the copy shares no mutable state, and calling setSelect on it leaves the original
     * unchanged.
     */
    @Override
    public SCCarRankModel clone() {
        try {
            return (SCCarRankModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable. The AssertionError makes any
            // change that drops Cloneable fail loudly instead of returning null.
            throw new AssertionError(e);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIntId() {
        return intId;
    }

    public void setIntId(Integer intId) {
        this.intId = intId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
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
