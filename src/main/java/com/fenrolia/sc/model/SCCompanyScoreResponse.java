/*
 * Reports a merchant's scores as a merchant id, a total score and a used score. All three are
 * boxed, so each may be null, and nothing here computes one from another.
 */
package com.fenrolia.sc.model;

public class SCCompanyScoreResponse extends BaseResponseModel<SCCompanyScoreResponse> {
    private Long merchantId;
    private Integer totalScore;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getUseScore() {
        return useScore;
    }

    public void setUseScore(Integer useScore) {
        this.useScore = useScore;
    }

    private Integer useScore;
}
