/*
 * Holds three long values: a paid total, a refunded total and a status code, each reading 0 when
 * unset. Unlike the response models here, it extends nothing and is not Serializable.
 */
package com.fenrolia.sc.model;

public class SincerityGoldModel {
    private long payTotalAmount;
    private long refundTotalAmount;
    private long depositStatus;


    public long getPayTotalAmount() {
        return payTotalAmount;
    }

    public void setPayTotalAmount(long payTotalAmount) {
        this.payTotalAmount = payTotalAmount;
    }

    public long getRefundTotalAmount() {
        return refundTotalAmount;
    }

    public void setRefundTotalAmount(long refundTotalAmount) {
        this.refundTotalAmount = refundTotalAmount;
    }

    public long getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(long depositStatus) {
        this.depositStatus = depositStatus;
    }
}
