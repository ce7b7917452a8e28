/*
 * Holds what a seller submits when checking an order: a payment type code, two payment amounts and
 * a remark. Each is read and written directly with no validation.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCSellerOrderCheckModel implements Serializable {

    /**
     * paymentType is a primitive int, so an unset value reads as 0. The two amounts are boxed
     * Longs, which read as null when unset.
     */
    private int paymentType;
    //首付金额
    private Long earnestPayment;
    //尾款金额
    private Long tailPayment;
    //销售员备注
    private String sellerRemark;

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public Long getEarnestPayment() {
        return earnestPayment;
    }

    public void setEarnestPayment(Long earnestPayment) {
        this.earnestPayment = earnestPayment;
    }

    public Long getTailPayment() {
        return tailPayment;
    }

    public void setTailPayment(Long tailPayment) {
        this.tailPayment = tailPayment;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public void setSellerRemark(String sellerRemark) {
        this.sellerRemark = sellerRemark;
    }
}
