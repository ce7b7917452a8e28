/*
 * One city in the region list: its name, a nullable Long area code, and its name spelled in
 * pinyin, each with a getter and setter.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 地区列表里的城市
 */
public class SCAreaCityModel implements Serializable {

    private String name;
    private Long areaCode;
    private String pinyin;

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
}
