/*
 * Carries the full profile of one merchant as received and as listed by SCMerchantListResponse. It
 * covers identity and branding, an address with both numeric region codes and their display names,
 * coordinates, licence and identity material, and many status flags. Every member is a plain
 * accessor, so no field is derived from another and no consistency between them is enforced. Most
 * numeric and flag fields use wrapper types, so an absent value stays null and must be
 * null-checked before unboxing.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 门店（公司）详情
 */
public class SCMerchantDetailModel extends BaseResponseModel<SCMerchantDetailModel> {

    /**
     * Boxed Long, so null means no id was supplied; unboxing it into a long throws
     * NullPointerException.
     */
    private Long merchantId;
    private String merchantName;
    private String merchantFullName;
    private String merchantAbbreviation;
    private String merchantLogoPic;
    private String merchantProfile;
    private String storePic;
    private String owner;
    private String phone;
    /**
     * province, city and district are numeric region codes, and the matching display text sits
     * separately in provinceName, cityName and districtName; nothing here keeps the two groups in
     * step.
     */
    private Integer province;
    private Integer city;
    private Integer district;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * address and detailAddress are separate, independently set strings; neither is built from the
     * region names.
     */
    private String address;
    /**
     * lat and lon are boxed Doubles, so a missing coordinate stays null rather than 0.0, which
     * would be a real point on the map.
     */
    private Double lat;
    private Double lon;
    private String legalPerson;
    private String license;
    private String licensePic;
    /**
     * idNo, idFrontPic and idBackPic hold identity document data as plain strings, next to the
     * licence number and licence picture fields.
     */
    private String idNo;
    private String idFrontPic;
    private String idBackPic;
    private String authenCode;
    private Integer status;//认证状态
    /**
     * statusReason and auditReason are free text kept apart from the numeric status code; setting
     * one never updates the other.
     */
    private String statusReason;
    private String auditReason;
    private String remark;
    /**
     * createTime is a String, so it keeps whatever format it arrived in and is never parsed or
     * compared as a date here.
     */
    private String createTime;
    private Integer accountStatus;
    private Integer memberClass;
    /**
     * isOffcial, isScBrand and isMarginMerchant are Integer flags, not booleans. Any test on them
     * should compare with equals or after a null check, because == on boxed Integers compares
     * references outside the small cached range.
     */
    private Integer isOffcial;
    private Integer isScBrand;
    private Integer isMarginMerchant;
    private Integer unionType;
    /**
     * costStatus, depositStatus and the other Integer status codes have no value mapping defined
     * in this class, so their meanings must come from wherever they are set.
     */
    private Integer costStatus;
    private Integer depositStatus;
    private Integer postageType;
    private Integer brokerAuditStatus;
    private Integer brokerType;
    /**
     * brokerId is boxed like merchantId, so a merchant with no broker keeps null here.
     */
    private Long brokerId;
    /**
     * inviter holds an id and inviterName its display text; both are supplied separately and never
     * looked up from each other.
     */
    private Long inviter;
    private String inviterName;
    /**
     * Boxed Boolean, so a direct if (getLeader()) test throws NullPointerException when the value
     * was never set.
     */
    private Boolean leader;//是否盟主
    /**
     * Integer, so summing performance over a list of merchants must skip or default null entries.
     */
    private Integer performance;//业绩
    private Integer pendingAgree;
    private Integer applyResultCode;//申请经纪人的结果码
    private String detailAddress;
    /**
     * attribute and scUnions are held by reference, and the getters return the same instance, so
     * changes made through them alter this model.
     */
    private SCMerchantAttributeResponse attribute;
    /**
     * A missing union list stays null, which is distinct from an empty list; callers iterating it
     * must check for null first.
     */
    private List<SCUnionModel> scUnions;
    /**
     * The only primitive boolean field, so it defaults to false; its getter is isSelect rather
     * than getSelect.
     */
    private boolean select;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantFullName() {
        return merchantFullName;
    }

    public void setMerchantFullName(String merchantFullName) {
        this.merchantFullName = merchantFullName;
    }

    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    public void setMerchantAbbreviation(String merchantAbbreviation) {
        this.merchantAbbreviation = merchantAbbreviation;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    public String getMerchantProfile() {
        return merchantProfile;
    }

    public void setMerchantProfile(String merchantProfile) {
        this.merchantProfile = merchantProfile;
    }

    public String getStorePic() {
        return storePic;
    }

    public void setStorePic(String storePic) {
        this.storePic = storePic;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getDistrict() {
        return district;
    }

    public void setDistrict(Integer district) {
        this.district = district;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdFrontPic() {
        return idFrontPic;
    }

    public void setIdFrontPic(String idFrontPic) {
        this.idFrontPic = idFrontPic;
    }

    public String getIdBackPic() {
        return idBackPic;
    }

    public void setIdBackPic(String idBackPic) {
        this.idBackPic = idBackPic;
    }

    public String getAuthenCode() {
        return authenCode;
    }

    public void setAuthenCode(String authenCode) {
        this.authenCode = authenCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public Integer getMemberClass() {
        return memberClass;
    }

    public void setMemberClass(Integer memberClass) {
        this.memberClass = memberClass;
    }

    public Integer getIsOffcial() {
        return isOffcial;
    }

    public void setIsOffcial(Integer isOffcial) {
        this.isOffcial = isOffcial;
    }

    public Integer getIsScBrand() {
        return isScBrand;
    }

    public void setIsScBrand(Integer isScBrand) {
        this.isScBrand = isScBrand;
    }

    public Integer getIsMarginMerchant() {
        return isMarginMerchant;
    }

    public void setIsMarginMerchant(Integer isMarginMerchant) {
        this.isMarginMerchant = isMarginMerchant;
    }

    public Integer getUnionType() {
        return unionType;
    }

    public void setUnionType(Integer unionType) {
        this.unionType = unionType;
    }

    public Integer getCostStatus() {
        return costStatus;
    }

    public void setCostStatus(Integer costStatus) {
        this.costStatus = costStatus;
    }

    public Integer getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(Integer depositStatus) {
        this.depositStatus = depositStatus;
    }

    public Integer getPostageType() {
        return postageType;
    }

    public void setPostageType(Integer postageType) {
        this.postageType = postageType;
    }

    public Integer getBrokerAuditStatus() {
        return brokerAuditStatus;
    }

    public void setBrokerAuditStatus(Integer brokerAuditStatus) {
        this.brokerAuditStatus = brokerAuditStatus;
    }

    public Integer getBrokerType() {
        return brokerType;
    }

    public void setBrokerType(Integer brokerType) {
        this.brokerType = brokerType;
    }

    public Long getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(Long brokerId) {
        this.brokerId = brokerId;
    }

    public Long getInviter() {
        return inviter;
    }

    public void setInviter(Long inviter) {
        this.inviter = inviter;
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public Boolean getLeader() {
        return leader;
    }

    public void setLeader(Boolean leader) {
        this.leader = leader;
    }

    public Integer getPerformance() {
        return performance;
    }

    public void setPerformance(Integer performance) {
        this.performance = performance;
    }

    public Integer getPendingAgree() {
        return pendingAgree;
    }

    public void setPendingAgree(Integer pendingAgree) {
        this.pendingAgree = pendingAgree;
    }

    public Integer getApplyResultCode() {
        return applyResultCode;
    }

    public void setApplyResultCode(Integer applyResultCode) {
        this.applyResultCode = applyResultCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public SCMerchantAttributeResponse getAttribute() {
        return attribute;
    }

    public void setAttribute(SCMerchantAttributeResponse attribute) {
        this.attribute = attribute;
    }

    public List<SCUnionModel> getScUnions() {
        return scUnions;
    }

    public void setScUnions(List<SCUnionModel> scUnions) {
        this.scUnions = scUnions;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
