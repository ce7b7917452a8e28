/*
 * Holds the car name, the reason given for removing it, and its id, all as strings stored and
 * returned unchanged, for a car-removal message.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCMessageCarRemoveContentModel implements Serializable {

    private String carName;
    private String expulsionReason;
    /**
     * The car id is held as a String here, not as a number.
     */
    private String carId;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getExpulsionReason() {
        return expulsionReason;
    }

    public void setExpulsionReason(String expulsionReason) {
        this.expulsionReason = expulsionReason;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
