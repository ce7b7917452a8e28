/*
 * One option in a filter popup with an int id, a label and a selected flag. All three primitives
 * default to 0 or false, so an unset id cannot be told apart from id 0.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 筛选弹窗的一项（整型 id）
 */
public class SCPopuIntIndexModel implements Serializable {

    private int id;
    private String name;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
