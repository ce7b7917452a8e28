/*
 * Holds an after-sales record as a number string, an int status and a reason string.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 订单售后（退车）
 */
public class SCCarOrderAfterSalesModel implements Serializable {

    private String afterSalesNo;
    /**
     * Primitive int, so a record whose status was never set reads as 0.
     */
    private int status;
    private String reason;

    public String getAfterSalesNo() {
        return afterSalesNo;
    }

    public void setAfterSalesNo(String afterSalesNo) {
        this.afterSalesNo = afterSalesNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
