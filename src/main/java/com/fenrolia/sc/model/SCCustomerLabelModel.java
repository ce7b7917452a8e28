/*
 * Pairs a label string with a select flag. The two-argument constructor sets both fields, while
 * the empty constructor leaves label null and select false.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 客户标签
 */
public class SCCustomerLabelModel implements Serializable {

    private String label;
    private boolean select;//是否选中（“查看更多”那一项也置为 true）

    public SCCustomerLabelModel() {
    }

    /**
     * Stores both arguments unchanged, so a null label is accepted.
     */
    public SCCustomerLabelModel(String label, boolean select) {
        this.label = label;
        this.select = select;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
