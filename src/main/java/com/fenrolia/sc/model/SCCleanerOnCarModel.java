/*
 * Holds one car listed in the cleaner activity: its ids, name, main picture, register date,
 * mileage, buyout price, margin and sale status. Every number except saleStatus is a boxed Long
 * that stays null until set, while saleStatus is an int that defaults to 0.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCCleanerOnCarModel implements Serializable {

    /**
     * Boxed, so reading either id into a long without a null check throws NullPointerException.
     */
    private Long cleanerCarId;
    private Long sellerMerchantId;
    private String carName;
    private String mainPic;
    /**
     * Kept as a String with no parsing, so its format is whatever the data supplies.
     */
    private String registerDate;
    private Long mileage;
    /**
     * buyoutPrice and margin are independent fields. Nothing here derives one from the other or
     * checks margin against the price.
     */
    private Long buyoutPrice;
    private Long margin;
    /**
     * No constants for its codes are defined here, so each value must be matched by the code that
     * reads it.
     */
    private int saleStatus;

    public Long getCleanerCarId() {
        return cleanerCarId;
    }

    public void setCleanerCarId(Long cleanerCarId) {
        this.cleanerCarId = cleanerCarId;
    }

    public Long getSellerMerchantId() {
        return sellerMerchantId;
    }

    public void setSellerMerchantId(Long sellerMerchantId) {
        this.sellerMerchantId = sellerMerchantId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }

    public Long getBuyoutPrice() {
        return buyoutPrice;
    }

    public void setBuyoutPrice(Long buyoutPrice) {
        this.buyoutPrice = buyoutPrice;
    }

    public Long getMargin() {
        return margin;
    }

    public void setMargin(Long margin) {
        this.margin = margin;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }
}
