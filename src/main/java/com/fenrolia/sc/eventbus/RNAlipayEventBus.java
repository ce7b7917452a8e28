/*
 * Holds one order string, set once by the constructor and returned unchanged by its only getter.
 */
package com.fenrolia.sc.eventbus;

/**
 * RN回调支付宝EventBus类（支付用）
 */

public class RNAlipayEventBus {
    private String orderString;

    public RNAlipayEventBus(String orderString) {
        this.orderString = orderString;
    }

    public String getOrderString() {
        return orderString;
    }
}
