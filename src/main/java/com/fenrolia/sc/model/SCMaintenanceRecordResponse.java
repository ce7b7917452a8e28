/*
 * Carries one maintenance record in a response, with merchant, car, report and timing fields set
 * and read through plain accessors. The one accessor with logic is getMerchantName, which returns
 * the merchant abbreviation instead of the full name whenever the abbreviation is set. A report
 * can be carried both as a single picture string and as a list of picture strings, and the class
 * keeps the two independently.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCMaintenanceRecordResponse extends BaseResponseModel<SCMaintenanceRecordResponse> {
    private String id;
    /**
     * merchantId and carId are primitive long, so an absent id reads as 0 rather than null, unlike
     * the boxed carId in SCMaintenanceRecordModel.
     */
    private long merchantId;
    private String merchantName;
    private String merchantAbbreviation;
    private long carId;
    private String carName;
    private String vcode;
    private String brandLogo;
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    private int recordType;
    private String reportWapUrl;
    private String reportPcUrl;
    private String reportPic;
    private String phone;
    private String operator;
    private String createTime;
    private String cbsOrderNo;
    private String merchantLogoPic;
    /**
     * The list is stored and returned by reference, so changes a caller makes to the returned list
     * show up in this object; an unset list is null.
     */
    private List<String> reportPics;
    private String updateTime;
    private String reportPdf;

    public String getReportPdf() {
        return reportPdf;
    }

    public void setReportPdf(String reportPdf) {
        this.reportPdf = reportPdf;
    }

    public List<String> getReportPics() {
        return reportPics;
    }

    public void setReportPics(List<String> reportPics) {
        this.reportPics = reportPics;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        // A null abbreviation falls back to merchantName, and any non-null abbreviation wins,
        // including an empty string. For example, with merchantName set to a full name and
        // merchantAbbreviation null, the full name is returned; after setMerchantAbbreviation with
        // a short form, the short form is returned instead. So getMerchantName can return a
        // different value from the one setMerchantName stored.
        if(merchantAbbreviation==null){
            return merchantName;
        }else{
            return merchantAbbreviation;
        }
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    public void setMerchantAbbreviation(String merchantAbbreviation) {
        this.merchantAbbreviation = merchantAbbreviation;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getReportPcUrl() {
        return reportPcUrl;
    }

    public void setReportPcUrl(String reportPcUrl) {
        this.reportPcUrl = reportPcUrl;
    }

    public String getReportWapUrl() {
        return reportWapUrl;
    }

    public void setReportWapUrl(String reportWapUrl) {
        this.reportWapUrl = reportWapUrl;
    }

    public String getReportPic() {
        return reportPic;
    }

    public void setReportPic(String reportPic) {
        this.reportPic = reportPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCbsOrderNo() {
        return cbsOrderNo;
    }

    public void setCbsOrderNo(String cbsOrderNo) {
        this.cbsOrderNo = cbsOrderNo;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
