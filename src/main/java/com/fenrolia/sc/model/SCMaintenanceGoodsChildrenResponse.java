/*
 * Serializable sub-option of a maintenance-query package, held in
 * SCMaintenanceGoodsResponse.children. Beside the parent's goods id, query count, price and select
 * flag, it adds a score.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 维保查询积分套餐
 */
public class SCMaintenanceGoodsChildrenResponse implements Serializable {

    private Long goodsId;
    private int maintenanceCount;
    /**
     * score and price are separate ints with no link enforced here. Both read 0 when absent.
     */
    private int score;
    private int price;
    /**
     * This primitive flag defaults to false. Nothing here clears sibling options' flags when one
     * option is set.
     */
    private boolean select;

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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
}
