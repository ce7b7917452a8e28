/*
 * Holds a wallet's total and available amounts, both as strings.
 */
package com.fenrolia.sc.model;

/**
 * 钱包
 */
public class SCWalletInfoResponse extends BaseResponseModel<SCWalletInfoResponse> {

    /**
     * The amounts stay text, so parse them, e.g. with BigDecimal, before any arithmetic or
     * comparison. A null or empty value must be handled first, since BigDecimal rejects both.
     */
    private String totalAmount;
    private String availAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAvailAmount() {
        return availAmount;
    }

    public void setAvailAmount(String availAmount) {
        this.availAmount = availAmount;
    }
}
