/*
 * Holds one city's standard, special standard and remark as text. Its base type argument is a list
 * of this same class.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 城市限迁标准
 */
public class SCRestrictedChildModel extends BaseResponseModel<List<SCRestrictedChildModel>> {

    private String cityName;
    private String standard;
    /**
     * Stored apart from standard, so either may be null on its own.
     */
    private String specialStandard;
    private String remark;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getSpecialStandard() {
        return specialStandard;
    }

    public void setSpecialStandard(String specialStandard) {
        this.specialStandard = specialStandard;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
