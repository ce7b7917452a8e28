/*
 * One item in a car attention list. It holds ids for the car, merchant, supplier, brand, series
 * and species, the display names for brand, series and species, plus the car type, sale status,
 * main picture, guide price and wholesale price. Unlike the other car models it does not implement
 * Serializable, so it cannot be passed as a Serializable extra in an Intent or Bundle.
 */
package com.fenrolia.sc.model;

public class SCAttentionListItemModel {

    /**
     * carId : 车辆唯一标识
     * merchantId : 商家唯一id
     * carType : 车辆类型
     * brand : 车辆品牌id
     * brandName : 品牌名称
     * series : 车系id
     * seriesName : 车系名称
     * species : 车型id
     * speciesName : 车型名称
     * carName : 车名
     * supplierId : 供应商唯一标识id
     * saleStatus : 销售状态
     * mainPic : 车辆主图
     * guidePrice : 指导价
     * wholesalePrice : 批发价
     */

    private Long carId;
    private Long merchantId;
    private Integer carType;
    /**
     * Brand, series and species store ids while their name fields store display text. Setting one
     * of a pair does not update the other, so callers must keep each id and its name consistent.
     */
    private Long brand;
    private String brandName;
    private Long series;
    private String seriesName;
    private Long species;
    private String speciesName;
    private String carName;
    /**
     * The supplier id is an Integer while the other ids are Long, so comparing it with them needs
     * an explicit conversion.
     */
    private Integer supplierId;
    private Integer saleStatus;
    private String mainPic;
    /**
     * Neither price states a unit in this class, nothing here converts or formats them, and either
     * may be null.
     */
    private Long guidePrice;
    private Long wholesalePrice;

    /**
     * Every accessor returns the stored boxed value directly. Unboxing a null result, as in long p
     * = getGuidePrice(), throws NullPointerException.
     */
    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public Long getBrand() {
        return brand;
    }

    public void setBrand(Long brand) {
        this.brand = brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Long getSeries() {
        return series;
    }

    public void setSeries(Long series) {
        this.series = series;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Long getSpecies() {
        return species;
    }

    public void setSpecies(Long species) {
        this.species = species;
    }

    public String getSpeciesName() {
        return speciesName;
    }

    public void setSpeciesName(String speciesName) {
        this.speciesName = speciesName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public Long getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Long guidePrice) {
        this.guidePrice = guidePrice;
    }

    public Long getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(Long wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }
}
