/*
 * Plain serializable holder of payment-launch parameters with no logic. Every field is a String
 * that is stored and returned exactly as given, so nothing here checks which fields are filled,
 * formats them or validates the signature. The separate WeChat-style fields and the single
 * orderString live side by side in one object, and reading one group says nothing about whether
 * the other is set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 会员套餐支付参数（微信各字段，支付宝 orderString）
 */
public class SCMemberSetPayOrderInfo implements Serializable {

    private String appId;
    private String partnerid;
    private String prepayId;
    private String nonceStr;
    /**
     * timestamp is kept as a String, not a number, so it is passed on exactly as received, with no
     * parsing or unit conversion.
     */
    private String timestamp;
    /**
     * Named packageStr because package is a reserved word in Java and cannot be used as a field
     * name.
     */
    private String packageStr;
    private String sign;
    private String orderString;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
