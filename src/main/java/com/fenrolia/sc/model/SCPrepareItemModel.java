/*
 * One reconditioning item with a name, a content description and a cost, with no logic.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 整备项目
 */
public class SCPrepareItemModel implements Serializable {

    private String itemName;
    private String itemContent;
    /**
     * Boxed Long, so an unpriced item stays null, and summing items must skip it or treat it as
     * zero. No unit is fixed here.
     */
    private Long itemCost;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public Long getItemCost() {
        return itemCost;
    }

    public void setItemCost(Long itemCost) {
        this.itemCost = itemCost;
    }
}
