/*
 * Reports a merchant's maintenance surplus count along with the merchant's id, name and
 * abbreviation and an update time string. Fields are stored and returned as given; unlike
 * SCMaintenanceRecordResponse, getMerchantName here returns the full name even when an
 * abbreviation is set. The id and the surplus are primitives, so absent values read as 0.
 */
package com.fenrolia.sc.model;

public class SCMaintenanceSurplusModel extends BaseResponseModel<SCMaintenanceSurplusModel> {
    private long merchantId;
    private String merchantName;
    private String merchantAbbreviation;
    private int maintenanceSurplus;
    private String updateTime;

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    public void setMerchantAbbreviation(String merchantAbbreviation) {
        this.merchantAbbreviation = merchantAbbreviation;
    }

    public int getMaintenanceSurplus() {
        return maintenanceSurplus;
    }

    public void setMaintenanceSurplus(int maintenanceSurplus) {
        this.maintenanceSurplus = maintenanceSurplus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
