/*
 * Wraps the home page's list of cars. The nested serializable HomeCarModel holds one car's ids,
 * main picture, series and species names, mileage, register date, city, marked price and sale
 * status. The outer class extends BaseResponseModel typed on itself. Each value passes through its
 * setter and getter unchanged.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页车源列表
 */
public class SCHomeCarListResponse extends BaseResponseModel<SCHomeCarListResponse> {

    /**
     * This holds HomeCarModel entries. Unlike SCEmployeeListResponse, this class declares no page
     * number, page size or total.
     */
    private List<HomeCarModel> resultList;

    /**
     * 首页车源
     */
    public static class HomeCarModel implements Serializable {

        /**
         * carId and merchantId are boxed Longs, so either may be null. Unboxing a null one throws
         * NullPointerException.
         */
        private Long carId;
        private Long merchantId;
        private String mainPic;
        private String seriesName;
        private String speciesName;
        /**
         * mileage and markedPrice are Longs that may be null. This class fixes no unit for either.
         */
        private Long mileage;
        /**
         * The register date is kept as text; nothing here parses or validates it.
         */
        private String registerDate;
        private String cityName;
        private Long markedPrice;
        /**
         * The status is a string, so any comparison must match text, not a number.
         */
        private String saleStatus;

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

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Long getMarkedPrice() {
            return markedPrice;
        }

        public void setMarkedPrice(Long markedPrice) {
            this.markedPrice = markedPrice;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }
    }

    public List<HomeCarModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<HomeCarModel> resultList) {
        this.resultList = resultList;
    }
}
