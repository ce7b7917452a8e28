/*
 * Serializable maintenance-query package with a goods id, query count, price and select flag, plus
 * its child options in children. SCMaintenanceGoodsListResponse holds these in resultList.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 维保查询套餐
 */
public class SCMaintenanceGoodsResponse implements Serializable {

    private Long goodsId;
    private int maintenanceCount;
    /**
     * This is an int, so an absent price reads 0.
     */
    private int price;
    private boolean select;
    /**
     * This may be null when no children were set. Each child keeps its own select flag, separate
     * from this package's flag.
     */
    private List<SCMaintenanceGoodsChildrenResponse> children;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public int getMaintenanceCount() {
        return maintenanceCount;
    }

    public void setMaintenanceCount(int maintenanceCount) {
        this.maintenanceCount = maintenanceCount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<SCMaintenanceGoodsChildrenResponse> getChildren() {
        return children;
    }

    public void setChildren(List<SCMaintenanceGoodsChildrenResponse> children) {
        this.children = children;
    }
}
