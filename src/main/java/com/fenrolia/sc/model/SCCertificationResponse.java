/*
 * Holds the result of a store certification: a status code, the merchant id and name, and a logo
 * picture string. Its base type argument is the class itself.
 */
package com.fenrolia.sc.model;

/**
 * 门店认证提交后的结果
 */
public class SCCertificationResponse extends BaseResponseModel<SCCertificationResponse> {

    /**
     * Integer, so null separates a missing status from any code. Unboxing it without a check
     * throws NullPointerException.
     */
    private Integer status;
    private Long merchantId;
    private String merchantName;
    private String merchantLogoPic;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }
}
