/*
 * Holds the result of a vehicle report lookup by frame number: the vehicle, the report in several
 * forms, and the merchant or person who ran the lookup. It is a plain bean of private fields with
 * matching getters and setters and no logic, so every value is only what a caller last set. It
 * extends BaseResponseModel typed with itself.
 */
package com.fenrolia.sc.model;

public class SCByVinCodeModel extends BaseResponseModel<SCByVinCodeModel> {
    private String vcode;	//车架号
    private String brandLogo;	//车品牌logo
    private String carName;	//车品牌及车型
    /**
     * A primitive int, so it reads 0 until set; the report style values are not defined in this
     * class.
     */
    private int recordType;//报告样式
    /**
     * One of four separate report locations (PDF, PC page, mobile page, picture); setting one
     * never fills the others.
     */
    private String reportPdf;//报告地址，用于打印
    private String reportPcUrl;	//报告地址
    private String reportWapUrl;	//报告地址
    private String reportPic;	//报告图片地址
    private String merchantName;	//用户商家或是个人
    private String phone;	//电话号码
    private String createTime;	//查档时间

    public String getReportPdf() {
        return reportPdf;
    }

    public void setReportPdf(String reportPdf) {
        this.reportPdf = reportPdf;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    /**
     * The parameter name differs from the field, but the setter still writes merchantAbbreviation,
     * which getMerchantAbbreviation returns.
     */
    public void setMerchantAbbreviation(String merchantdAbbreviation) {
        this.merchantAbbreviation = merchantdAbbreviation;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    /**
     * Declared after the accessors that use them; field order has no effect on behavior in Java.
     */
    private String merchantAbbreviation;	//商家简称
    private String merchantLogoPic;	//商家logo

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
