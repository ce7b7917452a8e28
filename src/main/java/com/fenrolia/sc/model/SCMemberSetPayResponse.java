/*
 * Response body for a membership package payment request. payType says which payment route applies
 * and info carries the matching parameters.
 */
package com.fenrolia.sc.model;

public class SCMemberSetPayResponse extends BaseResponseModel<SCMemberSetPayResponse> {

    /**
     * Primitive int, so a missing payType reads 0 rather than null.
     */
    private int payType;
    private SCMemberSetPayOrderInfo info;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public SCMemberSetPayOrderInfo getInfo() {
        return info;
    }

    public void setInfo(SCMemberSetPayOrderInfo info) {
        this.info = info;
    }
}
