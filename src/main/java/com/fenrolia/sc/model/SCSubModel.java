/*
 * A purchase request holding several groups of data. It records who posted it through the user and
 * merchant fields, and the wanted car as brand, series and species ids, each paired with a display
 * name. It also holds min/max ranges for price, mileage and car age, the wanted colors and
 * provinces, free remarks, and counters for replies and views. Every field is a wrapper or a
 * String, so any may be null.
 */
package com.fenrolia.sc.model;

/**
 * 求购
 */
public class SCSubModel extends BaseResponseModel<SCSubModel> {

    /**
     * Long ids compare by value only through equals or after unboxing. Using == between two Long
     * objects tests identity and fails for most values.
     */
    private Long id;
    private Long userId;
    private Long merchantId;
    private String merchantName;
    private String merchantLogoPic;
    private String merchantCityName;
    private String phone;
    private String title;
    /**
     * Each id field here has a matching *Name text field, and changing one without the other
     * leaves them out of step.
     */
    private Long brand;
    private String brandName;
    private Long series;
    private String seriesName;
    private Long species;
    private String speciesName;
    /**
     * The pair is stored as given with no ordering kept between the two, so a reader should not
     * assume priceMin is at most priceMax.
     */
    private Long priceMin;
    private Long priceMax;
    /**
     * Mileage range as an Integer pair, stored as given like the price pair.
     */
    private Integer mileageMin;
    private Integer mileageMax;
    /**
     * Car age range, in the same Integer min/max form.
     */
    private Integer carAgeMin;
    private Integer carAgeMax;
    /**
     * Colors are plain strings, not ids, unlike brand, series and species.
     */
    private String outerColor;
    private String innerColor;
    /**
     * provinces and provinceNames are two separate strings. Nothing here splits or matches them,
     * so their shared format is set by whatever fills them.
     */
    private String provinces;
    private String provinceNames;
    private String remarks;
    /**
     * Unboxing a null count throws, so default it first, e.g. replies == null ? 0 : replies.
     */
    private Integer replies;//回复数
    private Integer views;//浏览数
    /**
     * A wrapper, so compare it only after a null check.
     */
    private Integer expired;
    /**
     * Held as text, not a date type, so it must be parsed before any sorting or comparing.
     */
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public String getMerchantCityName() {
        return merchantCityName;
    }

    public void setMerchantCityName(String merchantCityName) {
        this.merchantCityName = merchantCityName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Long getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(Long priceMin) {
        this.priceMin = priceMin;
    }

    public Long getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(Long priceMax) {
        this.priceMax = priceMax;
    }

    public Integer getMileageMin() {
        return mileageMin;
    }

    public void setMileageMin(Integer mileageMin) {
        this.mileageMin = mileageMin;
    }

    public Integer getMileageMax() {
        return mileageMax;
    }

    public void setMileageMax(Integer mileageMax) {
        this.mileageMax = mileageMax;
    }

    public Integer getCarAgeMin() {
        return carAgeMin;
    }

    public void setCarAgeMin(Integer carAgeMin) {
        this.carAgeMin = carAgeMin;
    }

    public Integer getCarAgeMax() {
        return carAgeMax;
    }

    public void setCarAgeMax(Integer carAgeMax) {
        this.carAgeMax = carAgeMax;
    }

    public String getOuterColor() {
        return outerColor;
    }

    public void setOuterColor(String outerColor) {
        this.outerColor = outerColor;
    }

    public String getInnerColor() {
        return innerColor;
    }

    public void setInnerColor(String innerColor) {
        this.innerColor = innerColor;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getProvinceNames() {
        return provinceNames;
    }

    public void setProvinceNames(String provinceNames) {
        this.provinceNames = provinceNames;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getReplies() {
        return replies;
    }

    public void setReplies(Integer replies) {
        this.replies = replies;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public Integer getExpired() {
        return expired;
    }

    public void setExpired(Integer expired) {
        this.expired = expired;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
