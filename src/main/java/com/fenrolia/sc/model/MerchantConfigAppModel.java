/*
 * Serializable merchant settings: broker count, internal staff count and commission rate.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class MerchantConfigAppModel implements Serializable {

    /**
     * brokerNum : 经纪人数量
     * staffNum : 内部员工数量
     * commissionRate : 佣金费率
     */

    private int brokerNum;
    private int staffNum;
    private int commissionRate;

    /**
     * The broker and staff accessors take and return Integer while the fields are int. Passing
     * null to either setter therefore throws NullPointerException during unboxing. The commission
     * rate uses int throughout.
     */
    public Integer getBrokerNum() {
        return brokerNum;
    }

    public void setBrokerNum(Integer brokerNum) {
        this.brokerNum = brokerNum;
    }

    public Integer getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(Integer staffNum) {
        this.staffNum = staffNum;
    }

    public int getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(int commissionRate) {
        this.commissionRate = commissionRate;
    }
}
