/*
 * Serializable record of one recommended car: the clicked merchant id, car name, main picture,
 * registration date, mileage and car id. Every field is boxed or a reference, so each is null
 * until set, and getMileage() must be checked before it is unboxed into an int.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class CarRecommendModel implements Serializable {


    /**
     * clickMerchantId : 商家id
     * carId : 车辆id
     */

    private Long clickMerchantId;
    private String carName;
    private String mainPic;
    /**
     * The registration date is kept as a plain String and is not parsed here, so its format is
     * whatever the setter was given.
     */
    private String registerDate;
    private Integer mileage;
    private Long carId;

    public Long getClickMerchantId() {
        return clickMerchantId;
    }

    public void setClickMerchantId(Long clickMerchantId) {
        this.clickMerchantId = clickMerchantId;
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

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }
}
