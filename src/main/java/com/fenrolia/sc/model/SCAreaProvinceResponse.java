/*
 * Describes one province with a name, a numeric area code, a pinyin string and its cities. The
 * class names a List of itself as the base type argument, so one type is both the list element and
 * the response's type parameter.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 地区列表的省（含城市）
 */
public class SCAreaProvinceResponse extends BaseResponseModel<List<SCAreaProvinceResponse>> {

    private String name;
    private Long areaCode;
    private String pinyin;
    /**
     * Has no initializer, so it stays null until setSubAreas is called and must be checked before
     * iterating.
     */
    private List<SCAreaCityModel> subAreas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Long areaCode) {
        this.areaCode = areaCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<SCAreaCityModel> getSubAreas() {
        return subAreas;
    }

    public void setSubAreas(List<SCAreaCityModel> subAreas) {
        this.subAreas = subAreas;
    }
}
