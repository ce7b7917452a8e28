/*
 * Holds one store's short name and logo picture. It extends BaseResponseModel typed on a List of
 * itself, so one response carries many stores. Both strings stay null until set.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 正在求购这款车的门店
 */
public class SCFullPayResponse extends BaseResponseModel<List<SCFullPayResponse>> {

    private String merchantAbbreviation;
    private String merchantLogoPic;

    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    public void setMerchantAbbreviation(String merchantAbbreviation) {
        this.merchantAbbreviation = merchantAbbreviation;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }
}
