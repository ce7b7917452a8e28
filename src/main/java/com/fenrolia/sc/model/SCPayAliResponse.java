/*
 * Holds the two strings of a payment reply, an order string and an out-trade number, each stored
 * and returned unchanged.
 */
package com.fenrolia.sc.model;

/**
 * 支付宝请求
 *
 */
public class SCPayAliResponse extends BaseResponseModel<SCPayAliResponse>{

    private String orderString;
    private String outTradeNo;
    public String getOrderString() {
        return orderString;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
