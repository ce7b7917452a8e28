/*
 * Result of adding a car: the number of potential customers and a list of merchant members. It
 * extends BaseResponseModel with itself as the type parameter.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

public class SCAfterAddCarModel extends BaseResponseModel<SCAfterAddCarModel> implements Serializable {
    /**
     * 潜在客户数量
     */
    private int subscribeNum;
    /**
     * 联盟商家
     */
    private List<SCUnionMemberResponse> merchantList;

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    /**
     * Returns the list held by this model, not a copy, and it is null until set.
     */
    public List<SCUnionMemberResponse> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<SCUnionMemberResponse> merchantList) {
        this.merchantList = merchantList;
    }
}
