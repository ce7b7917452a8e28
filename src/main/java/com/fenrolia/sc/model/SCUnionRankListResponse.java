/*
 * Carries one ranking report: the month and day it refers to, plus five lists of SCRankingResponse
 * entries. The lists split members from organizations and cover score, co-sold cars and stored
 * cars. The class names itself as its BaseResponseModel type parameter, so one object both wraps
 * and holds the payload. Accessors only assign and return, so any list that was never set stays
 * null.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCUnionRankListResponse extends BaseResponseModel<SCUnionRankListResponse> {
    /**
     * A primitive int, so an unset month reads as 0, which is outside the 1 to 12 range noted on
     * the field.
     */
    private int month; //1月-12月
    private String reportDay;  //当前日期
    private List<SCRankingResponse> merchantScoreRanking; //会员积分
    private List<SCRankingResponse> unionScoreRanking;  //组织积分
    private List<SCRankingResponse> merchantCoSellCarsRanking;  //合伙车数量
    private List<SCRankingResponse> unionCoSellCarsRanking;  //组织车数量
    private List<SCRankingResponse> unionTotalCarsRanking;  //组织存车量
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getReportDay() {
        return reportDay;
    }

    public void setReportDay(String reportDay) {
        this.reportDay = reportDay;
    }

    public List<SCRankingResponse> getMerchantScoreRanking() {
        return merchantScoreRanking;
    }

    public void setMerchantScoreRanking(List<SCRankingResponse> merchantScoreRanking) {
        this.merchantScoreRanking = merchantScoreRanking;
    }

    public List<SCRankingResponse> getUnionScoreRanking() {
        return unionScoreRanking;
    }

    public void setUnionScoreRanking(List<SCRankingResponse> unionScoreRanking) {
        this.unionScoreRanking = unionScoreRanking;
    }

    public List<SCRankingResponse> getMerchantCoSellCarsRanking() {
        return merchantCoSellCarsRanking;
    }

    public void setMerchantCoSellCarsRanking(List<SCRankingResponse> merchantCoSellCarsRanking) {
        this.merchantCoSellCarsRanking = merchantCoSellCarsRanking;
    }

    public List<SCRankingResponse> getUnionCoSellCarsRanking() {
        return unionCoSellCarsRanking;
    }

    public void setUnionCoSellCarsRanking(List<SCRankingResponse> unionCoSellCarsRanking) {
        this.unionCoSellCarsRanking = unionCoSellCarsRanking;
    }

    public List<SCRankingResponse> getUnionTotalCarsRanking() {
        return unionTotalCarsRanking;
    }

    public void setUnionTotalCarsRanking(List<SCRankingResponse> unionTotalCarsRanking) {
        this.unionTotalCarsRanking = unionTotalCarsRanking;
    }
}
