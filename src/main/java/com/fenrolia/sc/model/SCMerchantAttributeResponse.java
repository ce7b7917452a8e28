/*
 * Carries a merchant's sale statistics and rating scores as a serializable value object: integer
 * counts of vehicles on sale, awaiting sale, trades and reviews, plus float scores. Every getter
 * returns its field unchanged and every setter overwrites it, with no validation, rounding or
 * derived values.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 商家属性响应数据
 *
 */
public class SCMerchantAttributeResponse implements Serializable{

    /**
     * 在售车源
     */
    private int onSaleNum;
    /**
     * 待售车源
     */
    private int assistSaleNum;
    /**
     * 商家总评
     */
    private float totalScore;

    /**
     * Goods score; like the other primitive fields here it reads 0 until set, so a 0 cannot be
     * told apart from a missing value.
     */
    private float goodsScore;

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(float serviceScore) {
        this.serviceScore = serviceScore;
    }

    /**
     * Declared after its own accessors, which Java allows since field position does not affect
     * visibility within the class.
     */
    private float serviceScore;//服务评分
    /**
     * 交易条数
     */
    private int saleNum;
    /**
     * 评论条数
     */
    private int evaluateNum;

    public int getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(int onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public int getAssistSaleNum() {
        return assistSaleNum;
    }

    public void setAssistSaleNum(int assistSaleNum) {
        this.assistSaleNum = assistSaleNum;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public float getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(float goodsScore) {
        this.goodsScore = goodsScore;
    }
}
