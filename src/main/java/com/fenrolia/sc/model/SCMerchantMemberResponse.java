/*
 * Holds a merchant's membership record: channel, class, package id, name and price, merchant id,
 * expiry, remark, last updater, and effective and join dates. It is both a BaseResponseModel
 * parameterised on itself and Serializable, and does nothing beyond storing and returning each
 * field as given.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCMerchantMemberResponse extends BaseResponseModel<SCMerchantMemberResponse> implements Serializable{
    /**
     * memberClass : 1
     * memberPackageId : 0
     * memberPackagePrice : 0
     * merchantId : 1
     */

    private int memberChannel;
    /**
     * Class, channel and package id are primitive ints, so an absent value reads 0, the same as
     * the 0 package id in the sample above.
     */
    private int memberClass;
    private int memberPackageId;
    private String memberPackageName;//商家套餐
    /**
     * Price, merchant id and expiry are boxed Longs and stay null when absent; unboxing one of
     * them to long in a caller throws NullPointerException.
     */
    private Long memberPackagePrice;//商家价格
    private Long merchantId;
    /**
     * Expiry is a numeric Long while the effective and join dates below are Strings, so the two
     * kinds of date need different handling and are never converted into each other here.
     */
    private Long expireTime;
    private String remark;
    private String updatePerson;
    private String effectiveDate;// 有效日期
    private String joinDate;// 加入日期

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public int getMemberClass() {
        return memberClass;
    }

    public void setMemberClass(int memberClass) {
        this.memberClass = memberClass;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public int getMemberChannel() {
        return memberChannel;
    }

    public void setMemberChannel(int memberChannel) {
        this.memberChannel = memberChannel;
    }

    public int getMemberPackageId() {
        return memberPackageId;
    }

    public void setMemberPackageId(int memberPackageId) {
        this.memberPackageId = memberPackageId;
    }

    public String getMemberPackageName() {
        return memberPackageName;
    }

    public void setMemberPackageName(String memberPackageName) {
        this.memberPackageName = memberPackageName;
    }

    public Long getMemberPackagePrice() {
        return memberPackagePrice;
    }

    public void setMemberPackagePrice(Long memberPackagePrice) {
        this.memberPackagePrice = memberPackagePrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdatePerson() {
        return updatePerson;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }
}
