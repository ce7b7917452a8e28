/*
 * Carries configuration values delivered in one response: contact numbers and accounts, a warning
 * text, a deposit and two poster references. Fields are stored and returned exactly as given, with
 * no parsing, defaults or checks, so every field is null until set.
 */
package com.fenrolia.sc.model;

public class SCConfigDepositResponse extends BaseResponseModel<SCConfigDepositResponse> {
    private String scBatchCarAskPhoneNum;
    private String upperAgeWarning;
    private String appTestAccount;
    private String fenroliaTelephone;
    private String fenroliaAccount;
    /**
     * The deposit is kept as a string, so any caller needing an amount must parse it and handle
     * null or non-numeric text itself.
     */
    private String deposit;
    /**
     * The two poster fields are boxed Long, the only non-string fields here, and they read as null
     * when the response omits them.
     */
    private Long carOrderBuyerPoster;
    private Long carOrderSellerPoster;

    public String getScBatchCarAskPhoneNum() {
        return scBatchCarAskPhoneNum;
    }

    public void setScBatchCarAskPhoneNum(String scBatchCarAskPhoneNum) {
        this.scBatchCarAskPhoneNum = scBatchCarAskPhoneNum;
    }

    public String getUpperAgeWarning() {
        return upperAgeWarning;
    }

    public void setUpperAgeWarning(String upperAgeWarning) {
        this.upperAgeWarning = upperAgeWarning;
    }

    public String getAppTestAccount() {
        return appTestAccount;
    }

    public void setAppTestAccount(String appTestAccount) {
        this.appTestAccount = appTestAccount;
    }

    public String getFenroliaTelephone() {
        return fenroliaTelephone;
    }

    public void setFenroliaTelephone(String fenroliaTelephone) {
        this.fenroliaTelephone = fenroliaTelephone;
    }

    public String getFenroliaAccount() {
        return fenroliaAccount;
    }

    public void setFenroliaAccount(String fenroliaAccount) {
        this.fenroliaAccount = fenroliaAccount;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public Long getCarOrderBuyerPoster() {
        return carOrderBuyerPoster;
    }

    public void setCarOrderBuyerPoster(Long carOrderBuyerPoster) {
        this.carOrderBuyerPoster = carOrderBuyerPoster;
    }

    public Long getCarOrderSellerPoster() {
        return carOrderSellerPoster;
    }

    public void setCarOrderSellerPoster(Long carOrderSellerPoster) {
        this.carOrderSellerPoster = carOrderSellerPoster;
    }
}
