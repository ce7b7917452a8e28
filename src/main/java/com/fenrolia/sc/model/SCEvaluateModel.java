/*
 * Serializable record of one order review: the reviewing merchant's name and logo, the car, when
 * the review was made, its text, attached pictures and a score. SCEvaluateListResponse holds these
 * in its resultList.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 订单评价
 */
public class SCEvaluateModel implements Serializable {

    private String fromMerchantName;
    private String fromMerchantLogo;
    /**
     * This is boxed, so an absent value is null rather than 0. Check for null before unboxing or
     * comparing it to an int.
     */
    private Integer isAnonymous;//1 匿名
    private String carName;
    private String createTime;
    private String evaluateContent;
    /**
     * Callers must split this string themselves. For example, "a.jpg,b.jpg" yields two entries,
     * while a null value has nothing to split and throws if split directly.
     */
    private String evaluatePic;//多张以逗号分隔
    /**
     * This is a primitive double, so an absent score reads 0.0 and cannot be told apart from a
     * real zero.
     */
    private double totalScore;

    public String getFromMerchantName() {
        return fromMerchantName;
    }

    public void setFromMerchantName(String fromMerchantName) {
        this.fromMerchantName = fromMerchantName;
    }

    public String getFromMerchantLogo() {
        return fromMerchantLogo;
    }

    public void setFromMerchantLogo(String fromMerchantLogo) {
        this.fromMerchantLogo = fromMerchantLogo;
    }

    public Integer getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(Integer isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getEvaluatePic() {
        return evaluatePic;
    }

    public void setEvaluatePic(String evaluatePic) {
        this.evaluatePic = evaluatePic;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
}
