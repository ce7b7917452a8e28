/*
 * Holds a sort request as a column name plus an ascending flag; a flag that was never set reads as
 * false, and the column name is passed on unchecked.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCCarSortModel implements Serializable {
    private String column;
    private boolean orderAsc;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public boolean isOrderAsc() {
        return orderAsc;
    }

    public void setOrderAsc(boolean orderAsc) {
        this.orderAsc = orderAsc;
    }
}
