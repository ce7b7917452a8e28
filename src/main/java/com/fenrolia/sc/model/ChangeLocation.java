/*
 * Describes one entry in the map location picker: a display name and address, administrative
 * region fields, coordinates, and a flag marking the current-position entry. name and address are
 * public, so they can be read directly as well as through getters. All other fields are private
 * and have only getters and setters.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 地图选点列表的一项（当前位置、附近或搜索到的地点）；name、address 在列表点击里直接读
 */
public class ChangeLocation implements Serializable {

    public String name;
    public String address;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String adName;
    /**
     * latitude and longitude are primitive doubles that default to 0.0 until set. Because 0.0, 0.0
     * is itself a valid point, an unset location cannot be told apart from a real one.
     */
    private double latitude;
    private double longitude;
    private boolean firstItem;//是否为当前位置那一项

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }
}
