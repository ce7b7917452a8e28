/*
 * Serializable purchase record for maintenance queries: a goods description, a total fee and a
 * creation time. All three are strings, so the fee must be parsed before any arithmetic.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 维保查询购买记录
 */
public class SCMaintenanceOrderResponse implements Serializable {

    private String goodsDesc;
    private String totalFee;
    private String createTime;

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
