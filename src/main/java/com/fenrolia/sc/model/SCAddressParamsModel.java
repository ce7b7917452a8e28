/*
 * Carries the address chosen on the map back to the calling screen. It holds a title and a
 * detailed address, region fields (province, city, city code, district, area code and area name)
 * and coordinates. The fields mirror ChangeLocation's, with locationAddTitle and detailAddress in
 * place of name and address, so a picked entry can be copied across field by field. Latitude and
 * longitude are primitive doubles, so an address that never had coordinates set reports 0.0, 0.0,
 * which is itself a valid point.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 地图选点后带回的地址
 */
public class SCAddressParamsModel implements Serializable {

    private String locationAddTitle;
    private String detailAddress;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String adName;
    private double latitude;
    private double longitude;

    public String getLocationAddTitle() {
        return locationAddTitle;
    }

    public void setLocationAddTitle(String locationAddTitle) {
        this.locationAddTitle = locationAddTitle;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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
}
