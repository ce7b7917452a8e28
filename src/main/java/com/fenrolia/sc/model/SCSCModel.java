/*
 * Holds a summary of one car listing: numeric ids for type, brand, series and species, display
 * names, registration date and mileage, several prices, location names, stock counts and two
 * offer-related counts. It extends nothing and contains no logic; each accessor reads or writes
 * one field. Primitive int fields default to 0 and boxed fields default to null, so only for the
 * boxed ones can a caller tell an unset value from zero.
 */
package com.fenrolia.sc.model;

public class SCSCModel {

    private Long carId;
    /**
     * These ids are Long here, while SCSelfCarDetailResponse keeps the same names as Integer, so
     * copying between the two needs an explicit conversion.
     */
    private Long carType;
    private Long brand;
    private Long series;
    private Long species;
    /**
     * This is an int code rather than a boolean, so its meaning comes from the values the producer
     * uses. An unset value reads as 0, the same as an explicit 0.
     */
    private int isBatchCar;
    private int residueStock;
    private String carName;
    private String registerDate;
    private Long mileage;
    /**
     * Prices are whole-number Longs. Nothing here fixes their unit, so any arithmetic on them must
     * match whoever fills them in.
     */
    private Long guidePrice;
    /**
     * carMainPic and mainPic are separate fields, and setting one leaves the other unchanged.
     */
    private String carMainPic;
    private Long wholesalePrice;
    private String mainPic;
    private String seriesName;
    private String speciesName;
    private String carProvinceName;
    private String carCityName;

    /**
     * Both counts are boxed, so null marks an absent value. Unboxing one in arithmetic without a
     * null check throws NullPointerException.
     */
    private Integer offerPriceNum;
    private Integer joinPrice;

    public String getCarProvinceName() {
        return carProvinceName;
    }

    public void setCarProvinceName(String carProvinceName) {
        this.carProvinceName = carProvinceName;
    }

    public String getCarCityName() {
        return carCityName;
    }

    public void setCarCityName(String carCityName) {
        this.carCityName = carCityName;
    }

    public int getIsBatchCar() {
        return isBatchCar;
    }

    public void setIsBatchCar(int isBatchCar) {
        this.isBatchCar = isBatchCar;
    }

    public int getResidueStock() {
        return residueStock;
    }

    public void setResidueStock(int residueStock) {
        this.residueStock = residueStock;
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public Long getCarType() {
        return carType;
    }

    public void setCarType(Long carType) {
        this.carType = carType;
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

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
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

    public Long getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Long guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getCarMainPic() {
        return carMainPic;
    }

    public void setCarMainPic(String carMainPic) {
        this.carMainPic = carMainPic;
    }

    public Long getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(Long wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSpeciesName() {
        return speciesName;
    }

    public void setSpeciesName(String speciesName) {
        this.speciesName = speciesName;
    }

    public Integer getOfferPriceNum() {
        return offerPriceNum;
    }

    public void setOfferPriceNum(Integer offerPriceNum) {
        this.offerPriceNum = offerPriceNum;
    }

    public Integer getJoinPrice() {
        return joinPrice;
    }

    public void setJoinPrice(Integer joinPrice) {
        this.joinPrice = joinPrice;
    }
}
