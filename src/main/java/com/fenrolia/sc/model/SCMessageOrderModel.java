/*
 * Parsed body of an order to-do message: an order type code, the order number and display text.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 订单类待办消息的 content
 */
public class SCMessageOrderModel implements Serializable {

    /**
     * Boxed Integer, so a missing type stays null; compare with equals rather than unboxing.
     */
    private Integer orderType;//1 采购
    /**
     * Kept as a String, so leading zeros or letters in an order number survive unchanged.
     */
    private String orderNo;
    private String content;

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
