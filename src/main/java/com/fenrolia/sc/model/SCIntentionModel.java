/*
 * Serializable record of one customer intention. It holds the intention kind and date, an optional
 * reference to a specific car with its merchant, picture, prices, mileage and register date, a
 * budget range and remarks. Most numbers are boxed Longs, so any absent value is null. id and
 * index are separate keys.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 客户意向
 */
public class SCIntentionModel implements Serializable {

    /**
     * This is boxed, so it stays null for an entry that has not been given an id yet.
     */
    private Long id;
    /**
     * This is a primitive int, so it reads 0 until set, and two unset entries share the same
     * index.
     */
    private int index;//本地新增时的序号
    /**
     * This is boxed, so an unset value is null rather than 0. Check for null before comparing it
     * with 1.
     */
    private Integer intentionType;//1 买车
    private String createDate;
    private String carName;
    /**
     * brand, series and species are stored only as Long ids. The only readable car name kept here
     * is carName.
     */
    private Long brand;
    private Long series;
    private Long species;
    /**
     * carId and carMerchantId identify a specific car and its merchant. The merchant name and
     * picture URL are kept beside them as text.
     */
    private Long carId;
    private Long carMerchantId;
    private String carMerchantName;
    private String carPicUrl;
    /**
     * markedPrice and salePrice are separate Longs. Nothing here derives one from the other or
     * checks their order.
     */
    private Long markedPrice;
    private Long mileage;
    private String registerDate;
    private Long salePrice;
    /**
     * budgetMin and budgetMax are not checked against each other, so a minimum above the maximum
     * is stored as given. Either may be null.
     */
    private Long budgetMin;
    private Long budgetMax;
    private String remarks;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getIntentionType() {
        return intentionType;
    }

    public void setIntentionType(Integer intentionType) {
        this.intentionType = intentionType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Long getBrand() {
        return brand;
    }

    public void setBrand(Long brand) {
        this.brand = brand;
    }

    public Long getSeries() {
        return series;
    }

    public void setSeries(Long series) {
        this.series = series;
    }

    public Long getSpecies() {
        return species;
    }

    public void setSpecies(Long species) {
        this.species = species;
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public Long getCarMerchantId() {
        return carMerchantId;
    }

    public void setCarMerchantId(Long carMerchantId) {
        this.carMerchantId = carMerchantId;
    }

    public String getCarMerchantName() {
        return carMerchantName;
    }

    public void setCarMerchantName(String carMerchantName) {
        this.carMerchantName = carMerchantName;
    }

    public String getCarPicUrl() {
        return carPicUrl;
    }

    public void setCarPicUrl(String carPicUrl) {
        this.carPicUrl = carPicUrl;
    }

    public Long getMarkedPrice() {
        return markedPrice;
    }

    public void setMarkedPrice(Long markedPrice) {
        this.markedPrice = markedPrice;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public Long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Long salePrice) {
        this.salePrice = salePrice;
    }

    public Long getBudgetMin() {
        return budgetMin;
    }

    public void setBudgetMin(Long budgetMin) {
        this.budgetMin = budgetMin;
    }

    public Long getBudgetMax() {
        return budgetMax;
    }

    public void setBudgetMax(Long budgetMax) {
        this.budgetMax = budgetMax;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
