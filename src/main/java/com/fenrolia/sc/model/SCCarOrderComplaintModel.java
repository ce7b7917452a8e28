/*
 * Holds one complaint against a car trade order: who complained, against which merchant, the text
 * and pictures, the status and outcome, and whether each side has confirmed the outcome. It is a
 * serializable bean of getters and setters with no logic, so each field, description strings
 * included, is only what a caller set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCCarOrderComplaintModel implements Serializable {
    /**
     * An int, unlike the Long ids below, so it reads 0 until set.
     */
    private int id;
    private int  complaintBizType;//投诉业务线，1：车辆交易订单投诉
    /**
     * Held as a String although it names an order, so it carries the order id as text.
     */
    private String complaintBizId;//交易订单ID
    /**
     * With the two-ampersand separator, a value like a&&b stands for two picture addresses; the
     * split is left to callers.
     */
    private String picDescribe;   //图片描述，图片地址用两个&分隔
    private Long userId;  //投诉人ID
    private String userName;    //用户名
    private String userPhone;   //用户手机号
    /**
     * Distinct from respondentMerchantId below, which holds the merchant complained about.
     */
    private Long merchantId;   //商家ID
    private String merchantName;//商家名称
    /**
     * A primitive int, so a new model reads 0, the in-progress value, before any status is set.
     */
    private int complaintStatus;      //投诉状态 0 : 进行中
    private String complaintContent;    //投诉内容
    private String complaintResult;     //投诉处理结果
    /**
     * Integer, so either confirmation can also be null besides the 0 and 1 the comments list; the
     * two sides are tracked separately.
     */
    private Integer isInitiatorConfirm; //发起方确认投诉结果，0：未确认，1：已确认
    private Integer isRespondentConfirm;//被发起方确认投诉结果，0：未确认，1：已确认

    private Long respondentMerchantId;//投诉对方商户ID

    public String getDecideTypeDes() {
        return decideTypeDes;
    }

    public void setDecideTypeDes(String decideTypeDes) {
        this.decideTypeDes = decideTypeDes;
    }

    /**
     * Display text only; no code in this class derives it from any code value.
     */
    private String decideTypeDes;//处理人描述

    public Long getRespondentMerchantId() {
        return respondentMerchantId;
    }

    public String getComplaintTypeDes() {
        return complaintTypeDes;
    }

    public void setComplaintTypeDes(String complaintTypeDes) {
        this.complaintTypeDes = complaintTypeDes;
    }

    /**
     * No comment states its values; like decideTypeDes it is a free String set by callers.
     */
    private String complaintTypeDes;

    public void setRespondentMerchantId(Long respondentMerchantId) {
        this.respondentMerchantId = respondentMerchantId;
    }

    public int getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(int complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComplaintBizType() {
        return complaintBizType;
    }

    public void setComplaintBizType(int complaintBizType) {
        this.complaintBizType = complaintBizType;
    }

    public String getComplaintBizId() {
        return complaintBizId;
    }

    public void setComplaintBizId(String complaintBizId) {
        this.complaintBizId = complaintBizId;
    }

    public String getPicDescribe() {
        return picDescribe;
    }

    public void setPicDescribe(String picDescribe) {
        this.picDescribe = picDescribe;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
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

    public String getComplaintResult() {
        return complaintResult;
    }

    public void setComplaintResult(String complaintResult) {
        this.complaintResult = complaintResult;
    }

    public Integer getIsInitiatorConfirm() {
        return isInitiatorConfirm;
    }

    public void setIsInitiatorConfirm(Integer isInitiatorConfirm) {
        this.isInitiatorConfirm = isInitiatorConfirm;
    }

    public Integer getIsRespondentConfirm() {
        return isRespondentConfirm;
    }

    public void setIsRespondentConfirm(Integer isRespondentConfirm) {
        this.isRespondentConfirm = isRespondentConfirm;
    }
}
