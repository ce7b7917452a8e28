/*
 * Holds the car details shown inside a vehicle message: merchant and car names, guide and board
 * prices, board discount, mileage, union floor price and register date. Each field is stored and
 * returned exactly as set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCMessageCarContentModel implements Serializable {

    private String merchantName;
    private String carName;
    /**
     * Prices and mileage are boxed Integers, so each may be null when absent, and auto-unboxing a
     * null throws NullPointerException.
     */
    private Integer guidePrice;//指导价
    private Integer boardPrice;//牌价
    /**
     * The discount is a Float kept on its own; nothing here computes it from the guide and board
     * prices.
     */
    private Float boardDiscount;
    private Integer mileage;
    private Integer unionFloorPrice;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String registerDate;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Integer getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Integer guidePrice) {
        this.guidePrice = guidePrice;
    }

    public Integer getBoardPrice() {
        return boardPrice;
    }

    public void setBoardPrice(Integer boardPrice) {
        this.boardPrice = boardPrice;
    }

    public Float getBoardDiscount() {
        return boardDiscount;
    }

    public void setBoardDiscount(Float boardDiscount) {
        this.boardDiscount = boardDiscount;
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public Integer getUnionFloorPrice() {
        return unionFloorPrice;
    }

    public void setUnionFloorPrice(Integer unionFloorPrice) {
        this.unionFloorPrice = unionFloorPrice;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }
}
