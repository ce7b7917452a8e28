/*
 * The signed-in user's profile: account ids and names, session and messaging values, merchant and
 * broker details, membership class and expiry, a permission bit field and two union lists. One
 * method picks which merchant name to return from a quarantine flag passed in as an argument. It
 * does not read the stored isQuarantine field, so the result follows the argument whatever the
 * field holds.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 登录用户
 */
public class SCUserInfoResponse extends BaseResponseModel<SCUserInfoResponse> {

    /**
     * Long wrapper ids, so compare them with equals or after unboxing; == on two Long objects
     * tests identity.
     */
    private Long userId;
    private String username;
    private String fullname;
    private String face;
    private String sessionId;
    private String roleName;
    private Long merchantId;
    private String merchantName;
    private String merchantAbbreviation;
    private String merchantLogoPic;
    private Integer merchantStatus;
    /**
     * merchantStatus and accountStatus are separate Integer codes with no values listed here, so
     * unbox them only after a null check.
     */
    private Integer accountStatus;
    private Integer isOfficialMember;
    /**
     * getBrokerInviterMerchantName uses this flag only when it is passed in; the method never
     * reads this field itself.
     */
    private Integer isQuarantine;
    private Long brokerInviter;
    private Integer brokerAuditStatus;
    private Integer brokerChannel;
    /**
     * The broker fields are all Integer or Long wrappers and are set independently, so each needs
     * its own null check.
     */
    private Integer brokerType;
    private Integer isMerchantBroker;
    private Integer isUserBroker;
    private String imUserId;
    private String imToken;
    /**
     * Stored as a Long next to imToken. Nothing in this class checks it against the clock.
     */
    private Long imTokenExpireTimeSeconds;
    private String fullMerchantName;
    /**
     * Integer class code with no values listed here. SCUpdateResponse carries a field of the same
     * name and type.
     */
    private Integer memberClass;
    /**
     * A Long wrapper, so null must be handled before comparing it with a current time.
     */
    private Long expireTime;//会员到期时间
    private Integer isScBrand;
    /**
     * Test a bit only after a null check, e.g. perms != null && (perms & mask) != 0, since
     * unboxing null throws.
     */
    private Long perms;//权限位
    private Integer unionPricePermission;
    /**
     * getBrokerInviterMerchantName(Integer) pairs this field with merchantName. The no-argument
     * getter below returns this field directly, with no quarantine check.
     */
    private String brokerInviterMerchantName;
    /**
     * scUnions and brokerUnions are separate lists of the same SCUnionModel type. Each is null
     * until set, so check before iterating.
     */
    private List<SCUnionModel> scUnions;
    private List<SCUnionModel> brokerUnions;

    /**
     * 隔离的经纪人（isQuarantine 为 1）归属邀请门店，其余为自己的门店
     */
    public String getBrokerInviterMerchantName(Integer isQuarantine) {
        // The null check must come first, because isQuarantine == 1 unboxes the Integer and
        // unboxing null throws NullPointerException. With an int on one side, == compares values,
        // not object identity. For example, 1 returns brokerInviterMerchantName, while 0 or null
        // returns merchantName, and either returned field may itself be null.
        if (isQuarantine != null && isQuarantine == 1) {
            return brokerInviterMerchantName;
        }
        return merchantName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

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

    public Integer getMerchantStatus() {
        return merchantStatus;
    }

    public void setMerchantStatus(Integer merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public Integer getIsOfficialMember() {
        return isOfficialMember;
    }

    public void setIsOfficialMember(Integer isOfficialMember) {
        this.isOfficialMember = isOfficialMember;
    }

    public Integer getIsQuarantine() {
        return isQuarantine;
    }

    public void setIsQuarantine(Integer isQuarantine) {
        this.isQuarantine = isQuarantine;
    }

    public Long getBrokerInviter() {
        return brokerInviter;
    }

    public void setBrokerInviter(Long brokerInviter) {
        this.brokerInviter = brokerInviter;
    }

    public Integer getBrokerAuditStatus() {
        return brokerAuditStatus;
    }

    public void setBrokerAuditStatus(Integer brokerAuditStatus) {
        this.brokerAuditStatus = brokerAuditStatus;
    }

    public Integer getBrokerChannel() {
        return brokerChannel;
    }

    public void setBrokerChannel(Integer brokerChannel) {
        this.brokerChannel = brokerChannel;
    }

    public Integer getBrokerType() {
        return brokerType;
    }

    public void setBrokerType(Integer brokerType) {
        this.brokerType = brokerType;
    }

    public Integer getIsMerchantBroker() {
        return isMerchantBroker;
    }

    public void setIsMerchantBroker(Integer isMerchantBroker) {
        this.isMerchantBroker = isMerchantBroker;
    }

    public Integer getIsUserBroker() {
        return isUserBroker;
    }

    public void setIsUserBroker(Integer isUserBroker) {
        this.isUserBroker = isUserBroker;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public Long getImTokenExpireTimeSeconds() {
        return imTokenExpireTimeSeconds;
    }

    public void setImTokenExpireTimeSeconds(Long imTokenExpireTimeSeconds) {
        this.imTokenExpireTimeSeconds = imTokenExpireTimeSeconds;
    }

    public String getFullMerchantName() {
        return fullMerchantName;
    }

    public void setFullMerchantName(String fullMerchantName) {
        this.fullMerchantName = fullMerchantName;
    }

    public Integer getMemberClass() {
        return memberClass;
    }

    public void setMemberClass(Integer memberClass) {
        this.memberClass = memberClass;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getIsScBrand() {
        return isScBrand;
    }

    public void setIsScBrand(Integer isScBrand) {
        this.isScBrand = isScBrand;
    }

    public Long getPerms() {
        return perms;
    }

    public void setPerms(Long perms) {
        this.perms = perms;
    }

    public Integer getUnionPricePermission() {
        return unionPricePermission;
    }

    public void setUnionPricePermission(Integer unionPricePermission) {
        this.unionPricePermission = unionPricePermission;
    }

    /**
     * Returns the raw field whatever the quarantine state. Use the Integer overload above when the
     * name should depend on it.
     */
    public String getBrokerInviterMerchantName() {
        return brokerInviterMerchantName;
    }

    public void setBrokerInviterMerchantName(String brokerInviterMerchantName) {
        this.brokerInviterMerchantName = brokerInviterMerchantName;
    }

    public List<SCUnionModel> getScUnions() {
        return scUnions;
    }

    public void setScUnions(List<SCUnionModel> scUnions) {
        this.scUnions = scUnions;
    }

    public List<SCUnionModel> getBrokerUnions() {
        return brokerUnions;
    }

    public void setBrokerUnions(List<SCUnionModel> brokerUnions) {
        this.brokerUnions = brokerUnions;
    }
}
