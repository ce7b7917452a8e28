/*
 * One filter option with an id, a name and a selected flag, plus an optional color image id and an
 * optional lowest/highest bound pair. clone gives a copy whose select flag can change without
 * touching the source.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 筛选项（颜色、里程、排放、变速箱、状态等），id 为整型
 */
public class SCSelectItemModel implements Serializable, Cloneable {

    private Integer id;
    private String name;
    private boolean select;
    private int colorId;//颜色图
    private Integer lowest;
    private Integer highest;

    @Override
    public SCSelectItemModel clone() {
        // Object.clone copies field by field. Every field is a primitive, an Integer or a String,
        // so the copy shares no mutable state with the source. super.clone does not throw here
        // because the class implements Cloneable.
        try {
            return (SCSelectItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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
