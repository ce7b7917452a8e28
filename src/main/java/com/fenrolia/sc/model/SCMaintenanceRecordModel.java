/*
 * Represents one maintenance record as a serializable bean: record and car identifiers, the vcode,
 * merchant details, report links in several forms, and creation and update times. Every accessor
 * stores or returns its field directly, so the model holds whatever a deserializer or caller
 * supplies. Unlike SCMaintenanceRecordResponse, it has no merchant abbreviation, and its
 * getMerchantName returns merchantName unchanged.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization version id is derived from the class
 * structure and changes when fields are added or retyped.
 */
public class SCMaintenanceRecordModel implements Serializable {
    /**
     * The record id is a string while carId is a boxed Long, so the two identifiers cannot be
     * compared or swapped without conversion.
     */
    private String id;
    private String reportWapUrl;
    private String reportPcUrl;
    private String reportPic;
    private String carName;
    /**
     * isDelete and recordType are boxed Integer codes that read as null when absent; this class
     * does not interpret their values.
     */
    private Integer isDelete;
    private Integer recordType;
    private String vcode;
    private String merchantName;
    private Long carId;
    private String merchantLogoPic;
    private String phone;
    private String brandLogo;
    private String cbsOrderNo;
    /**
     * createTime and updateTime are strings kept without parsing, so ordering records by them
     * depends on the format the source uses.
     */
    private String createTime;
    private String updateTime;
    private String reportPdf;

    public String getReportPdf() {
        return reportPdf;
    }

    public void setReportPdf(String reportPdf) {
        this.reportPdf = reportPdf;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportWapUrl() {
        return reportWapUrl;
    }

    public void setReportWapUrl(String reportWapUrl) {
        this.reportWapUrl = reportWapUrl;
    }

    public String getReportPcUrl() {
        return reportPcUrl;
    }

    public void setReportPcUrl(String reportPcUrl) {
        this.reportPcUrl = reportPcUrl;
    }

    public String getReportPic() {
        return reportPic;
    }

    public void setReportPic(String reportPic) {
        this.reportPic = reportPic;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getCbsOrderNo() {
        return cbsOrderNo;
    }

    public void setCbsOrderNo(String cbsOrderNo) {
        this.cbsOrderNo = cbsOrderNo;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
